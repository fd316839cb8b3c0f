/*
 * Holds an immutable id, type and url record, and the generated equals, hashCode and copy cover
 * every field.
 */
package com.dalbeno.dan.network.model

data class SourceSS(
    val id: Int,
    val type: String,
    val url: String
)
