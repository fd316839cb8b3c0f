/*
 * Describes one series through text, image, score, genre, trailer and type fields, compared by
 * value.
 */
package com.dalbeno.dan.network.model

data class SerieResponseItem(
    val classification: String,
    val comment: Boolean,
    val cover: String,
    val description: String,
    val downloadas: Any,
    val duration: String,
    val genres: List<GenreSS>,
    val id: Int,
    val image: String,
    val imdb: Double,
    val rating: Double,
    val sources: List<Any>,
    val title: String,
    val trailer: TrailerSS,
    val type: String,
    val year: Int
)
