/*
 * Has the same seventeen property names as PosterC, but uses GenreXX, SourceXX and TrailerX for
 * the nested types.
 */
package com.dalbeno.dan.network.model

/**
 * downloadas and playas are typed Any, so they accept any non-null value.
 */
data class PosterX(
    val classification: String,
    val comment: Boolean,
    val cover: String,
    val description: String,
    val downloadas: Any,
    val duration: String,
    val genres: List<GenreXX>,
    val id: Int,
    val image: String,
    val imdb: Double,
    val playas: Any,
    val rating: Double,
    val sources: List<SourceXX>,
    val title: String,
    val trailer: TrailerX,
    val type: String,
    val year: Int
)
