/*
 * Describes one item with every property defaulted, so Data() builds an instance with zero ids and
 * empty strings.
 */
package com.dalbeno.dan.network.model

/**
 * Nested lists and objects default to null rather than empty, so readers must null-check them.
 */
data class Data(
    val categories: List<CategoryC>? = null,
    val description: String = "",
    val director: Director? = null,
    val director_id: Int = 0,
    val duration: String = "",
    val id: Int = 0,
    val images: List<Image>? = null,
    val movie_serie_id: Any? = null,
    val name: String = "",
    val release_year: ReleaseYear? = null,
    val release_year_id: Int = 0,
    val video_link: String = "",
    val video_size: String = "",
    val view_count: Int = 0
)
