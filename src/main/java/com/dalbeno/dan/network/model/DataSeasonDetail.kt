/*
 * Bundles all seasons, the first season's episodes and one movie-season detail into one immutable
 * value.
 */
package com.dalbeno.dan.network.model

data class DataSeasonDetail(
    val all_seasons: List<AllSeason>,
    val first_season_episodes: FirstSeasonEpisodes,
    val movie_season_detail: MovieSeasonDetail
)
