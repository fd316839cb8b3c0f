/*
 * Has the same id and title shape as GenreC, but is its own type.
 */
package com.dalbeno.dan.network.model

data class GenreSS(
    val id: Int,
    val title: String
)
