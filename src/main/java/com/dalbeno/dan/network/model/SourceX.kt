/*
 * Holds an id, type and url as a value type, and two instances are equal only when all three
 * fields match.
 */
package com.dalbeno.dan.network.model

data class SourceX(
    val id: Int,
    val type: String,
    val url: String
)
