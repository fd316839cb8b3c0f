/*
 * Holds one movie record: text fields, a view count, and nested director, images and release year
 * objects.
 */
package com.dalbeno.dan.network.model

/**
 * The director and release year appear twice, once as a nested object and once as a plain id.
 */
data class MovieSeason(
    val created_at: String,
    val description: String,
    val director: DirectorSeasonDetail,
    val director_id: Int,
    val id: Int,
    val images: List<ImageSeasonDetail>,
    val name: String,
    val release_year: ReleaseYearSeasonDetail,
    val release_year_id: Int,
    val updated_at: String,
    val view_count: Int
)
