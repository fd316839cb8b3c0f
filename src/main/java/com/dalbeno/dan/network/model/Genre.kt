/*
 * Pairs a genre's id and title with the list of its posters.
 */
package com.dalbeno.dan.network.model

data class Genre(
    val id: Int,
    val posters: List<Poster>,
    val title: String
)
