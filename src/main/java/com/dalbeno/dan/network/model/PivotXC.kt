/*
 * Pairs category and movie ids, in the same shape as Pivot.
 */
package com.dalbeno.dan.network.model

data class PivotXC(
    val category_id: Int,
    val movie_id: Int
)
