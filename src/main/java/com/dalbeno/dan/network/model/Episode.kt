/*
 * Holds one episode's title, description, image and video sources.
 */
package com.dalbeno.dan.network.model

data class Episode(
    val description: String,
    val image: String,
    val sources: List<SourceSS>,
    val title: String
)
