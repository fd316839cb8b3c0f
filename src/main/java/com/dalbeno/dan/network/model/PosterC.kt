/*
 * Holds one poster entry as immutable non-null values, including nested genres, sources and a
 * trailer.
 */
package com.dalbeno.dan.network.model

/**
 * Data class equality and copy() cover all seventeen properties.
 */
data class PosterC(
    val classification: String,
    val comment: Boolean,
    val cover: String,
    val description: String,
    val downloadas: String,
    val duration: String,
    val genres: List<GenreC>,
    val id: Int,
    val image: String,
    val imdb: Double,
    val playas: String,
    val rating: Double,
    val sources: List<SourceC>,
    val title: String,
    val trailer: TrailerC,
    val type: String,
    val year: Int
)
