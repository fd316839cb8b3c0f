/*
 * Holds a movie record with the same fields as MovieSeason; only the nested types differ, and the
 * director is typed as Director.
 */
package com.dalbeno.dan.network.model

data class MovieSeasonSeasonMovie(
    val created_at: String,
    val description: String,
    val director: Director,
    val director_id: Int,
    val id: Int,
    val images: List<ImageSeasonMovie>,
    val name: String,
    val release_year: ReleaseYearSeasonMovie,
    val release_year_id: Int,
    val updated_at: String,
    val view_count: Int
)
