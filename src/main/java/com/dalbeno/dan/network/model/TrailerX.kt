/*
 * Holds an immutable id, type and url, and equality holds only when all three fields match.
 */
package com.dalbeno.dan.network.model

data class TrailerX(
    val id: Int,
    val type: String,
    val url: String
)
