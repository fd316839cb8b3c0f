/*
 * Holds a named record with a description, a view count and an ImageSeason list.
 */
package com.dalbeno.dan.network.model

/**
 * director and director_id are stored as separate fields, as are release_year and release_year_id.
 */
data class DataSeason(
    val description: String,
    val director: DirectorSeason,
    val director_id: Int,
    val id: Int,
    val images: List<ImageSeason>,
    val name: String,
    val release_year: ReleaseYearSeason,
    val release_year_id: Int,
    val view_count: Int
)
