/*
 * Bundles a list of season detail items with their links and meta values, all read-only.
 */
package com.dalbeno.dan.network.model

data class SeasonMovieObject(
    val data: List<DataXSeasonDetail>,
    val links: LinksSeasonMovie,
    val meta: Meta
)
