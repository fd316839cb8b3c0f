/*
 * Immutable holder of four lists: actors untyped as Any, plus channels, genres and slides.
 */
package com.dalbeno.dan.network.model

data class HomeResponse(
    val actors: List<Any>,
    val channels: List<Channel>,
    val genres: List<Genre>,
    val slides: List<Slide>
)
