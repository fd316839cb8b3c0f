/*
 * Wraps one DataSeasonDetail in the data property, so readers unwrap a single level.
 */
package com.dalbeno.dan.network.model

data class SeasonDetailObject(
    val data: DataSeasonDetail
)
