/*
 * Groups a title and id with an ImageS list and an OnlyTenMovy list.
 */
package com.dalbeno.dan.network.model

data class DataS(
    val id: Int,
    val images: List<ImageS>,
    val only_ten_movies: List<OnlyTenMovy>,
    val title: String
)
