/*
 * Bundles a list of season entries with links and meta values; all fields are read-only.
 */
package com.dalbeno.dan.network.model

data class SeasonObject(
    val data: List<DataSeason>,
    val links: LinksSeason,
    val meta: Meta
)
