/*
 * Pairs a season's id and title with its episode list; instances compare by value.
 */
package com.dalbeno.dan.network.model

data class SeasonResponseItem(
    val episodes: List<Episode>,
    val id: Int,
    val title: String
)
