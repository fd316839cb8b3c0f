/*
 * Holds only a genre's id and title, with no poster list.
 */
package com.dalbeno.dan.network.model

data class GenreC(
    val id: Int,
    val title: String
)
