/*
 * Bundles a typed PosterC list with a channels list whose elements are untyped.
 */
package com.dalbeno.dan.network.model

data class CategoryResponse(
    val channels: List<Any>,
    val posters: List<PosterC>
)
