/*
 * Holds one movie record with its category list, nested director, release year, images and a pivot
 * object.
 */
package com.dalbeno.dan.network.model

data class OnlyTenSingleMovy(
    val categories: List<CategoryC>,
    val created_at: String,
    val description: String,
    val director: DirectorC,
    val director_id: Int,
    val duration: String,
    val id: Int,
    val images: List<ImageC>,
    val movie_serie_id: Any,
    val name: String,
    val pivot: PivotXC,
    val release_year: ReleaseYearC,
    val release_year_id: Int,
    val updated_at: String,
    val video_link: String,
    val video_size: String,
    val view_count: Int
)
