/*
 * Holds an id, type and url record, and the generated equals, hashCode and copy cover every field.
 */
package com.dalbeno.dan.network.model

data class TrailerSS(
    val id: Int,
    val type: String,
    val url: String
)
