/*
 * Bundles one entry's text, numbers, genres, sources and trailer into a single data value with
 * generated equality and copy.
 */
package com.dalbeno.dan.network.model

/**
 * Every property is read-only and non-null; imdb and rating are Doubles.
 */
data class Poster(
    val classification: String,
    val comment: Boolean,
    val cover: String,
    val description: String,
    val downloadas: String,
    val duration: String,
    val genres: List<GenreX>,
    val id: Int,
    val image: String,
    val imdb: Double,
    val playas: String,
    val rating: Double,
    val sources: List<SourceX>,
    val title: String,
    val trailer: Trailer,
    val type: String,
    val year: Int
)
