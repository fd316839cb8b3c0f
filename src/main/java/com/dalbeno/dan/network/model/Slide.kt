/*
 * Describes one slide by its id, image, poster, title, type and url, all immutable.
 */
package com.dalbeno.dan.network.model

data class Slide(
    val id: Int,
    val image: String,
    val poster: PosterX,
    val title: String,
    val type: String,
    val url: String
)
