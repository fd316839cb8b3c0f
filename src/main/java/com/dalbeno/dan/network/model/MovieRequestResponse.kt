/*
 * Wraps the movie request answer in a single data field.
 */
package com.dalbeno.dan.network.model

data class MovieRequestResponse(
    val `data`: DataMovieRequest
)
