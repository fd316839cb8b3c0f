/*
 * Holds an immutable id, type and url, and its equality stays separate from the other Source
 * variants.
 */
package com.dalbeno.dan.network.model

data class SourceXX(
    val id: Int,
    val type: String,
    val url: String
)
