/*
 * Holds one page of paginated episode results: the page's items in data, plus page numbers, counts
 * and neighbouring page URLs.
 */
package com.dalbeno.dan.network.model

data class FirstSeasonEpisodes(
    val current_page: Int,
    val `data`: List<DataXSeasonDetail>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
