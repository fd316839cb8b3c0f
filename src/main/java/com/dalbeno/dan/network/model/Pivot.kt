/*
 * Pairs a category id with a movie id, both as Ints.
 */
package com.dalbeno.dan.network.model

data class Pivot(
    val category_id: Int,
    val movie_id: Int
)
