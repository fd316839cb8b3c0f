/*
 * Immutable record of ids, a name, a nested movie season, a video link and a video size.
 */
package com.dalbeno.dan.network.model

data class DataSeasonMovie(
    val id: Int,
    val movie_season: MovieSeasonSeasonMovie,
    val movie_season_id: Int,
    val name: String,
    val season_id: Int,
    val video_link: String,
    val video_size: String
)
