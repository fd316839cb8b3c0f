/*
 * Has the same three fields as Source but is a distinct type, so a Source never equals a SourceC.
 */
package com.dalbeno.dan.network.model

data class SourceC(
    val id: Int,
    val type: String,
    val url: String
)
