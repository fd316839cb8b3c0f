/*
 * Bundles a list of series entries with links and meta values; all fields are read-only.
 */
package com.dalbeno.dan.network.model

data class SeriesObject(
    val data: List<DataS>,
    val links: LinksS,
    val meta: Meta
)
