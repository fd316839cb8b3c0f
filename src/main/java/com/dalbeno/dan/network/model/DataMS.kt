/*
 * Groups a title and id with an ImageMS list and an OnlyTenMovy list.
 */
package com.dalbeno.dan.network.model

data class DataMS(
    val id: Int,
    val images: List<ImageMS>,
    val movies: List<OnlyTenMovy>,
    val title: String
)
