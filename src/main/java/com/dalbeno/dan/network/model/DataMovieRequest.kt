/*
 * Immutable value pairing an id and title with two string timestamps.
 */
package com.dalbeno.dan.network.model

data class DataMovieRequest(
    val created_at: String,
    val id: Int,
    val title: String,
    val updated_at: String
)
