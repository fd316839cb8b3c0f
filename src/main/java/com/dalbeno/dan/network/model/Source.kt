/*
 * Holds an immutable id, type string and url, and data class equality compares all three fields.
 */
package com.dalbeno.dan.network.model

data class Source(
    val id: Int,
    val type: String,
    val url: String
)
