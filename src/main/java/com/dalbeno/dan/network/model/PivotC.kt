/*
 * Pairs category and movie ids; it is a distinct type from Pivot.
 */
package com.dalbeno.dan.network.model

data class PivotC(
    val category_id: Int,
    val movie_id: Int
)
