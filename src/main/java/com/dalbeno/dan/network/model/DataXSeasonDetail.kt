/*
 * Same shape as DataSeasonMovie, but nests MovieSeason and adds created_at and updated_at as
 * strings.
 */
package com.dalbeno.dan.network.model

data class DataXSeasonDetail(
    val created_at: String,
    val id: Int,
    val movie_season: MovieSeason,
    val movie_season_id: Int,
    val name: String,
    val season_id: Int,
    val updated_at: String,
    val video_link: String,
    val video_size: String
)
