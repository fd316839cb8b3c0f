/*
 * Holds a named entry with an id, timestamps and a list of OnlyTenSingleMovy items.
 */
package com.dalbeno.dan.network.model

data class DataC(
    val created_at: Any,
    val id: Int,
    val name: String,
    val only_ten_single_movies: List<OnlyTenSingleMovy>,
    val updated_at: Any
)
