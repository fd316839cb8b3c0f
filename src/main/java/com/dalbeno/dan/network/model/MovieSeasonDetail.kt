/*
 * Holds a movie record with the same fields as MovieSeason, but its nested director, images and
 * release year use the X types.
 */
package com.dalbeno.dan.network.model

data class MovieSeasonDetail(
    val created_at: String,
    val description: String,
    val director: DirectorXSeasonDetail,
    val director_id: Int,
    val id: Int,
    val images: List<ImageXSeasonDetail>,
    val name: String,
    val release_year: ReleaseYearXSeasonDetail,
    val release_year_id: Int,
    val updated_at: String,
    val view_count: Int
)
