/*
 * Unlike the ReleaseYear types, name is a String here; timestamps stay untyped Any.
 */
package com.dalbeno.dan.network.model

data class Season(
    val created_at: Any,
    val id: Int,
    val name: String,
    val updated_at: Any
)
