/*
 * Holds one movie record with nested director, release year and image objects, plus id fields and
 * view count.
 */
package com.dalbeno.dan.network.model

data class OnlyTenMovy(
    val created_at: String,
    val description: String,
    val director: DirectorS,
    val director_id: Int,
    val duration: String,
    val id: Int,
    val images: List<ImageXS>,
    val movie_serie_id: Int,
    val name: String,
    val release_year: ReleaseYearS,
    val release_year_id: Int,
    val updated_at: String,
    val video_link: String,
    val video_size: String,
    val view_count: Int,
    val category: Any
)
