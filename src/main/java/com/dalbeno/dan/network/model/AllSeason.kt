/*
 * Pairs a Season and its integer id with an untyped movie_season value.
 */
package com.dalbeno.dan.network.model

data class AllSeason(
    val movie_season: Any,
    val season: Season,
    val season_id: Int
)
