/*
 * Smallest category shape, an integer id and a title, compared by value.
 */
package com.dalbeno.dan.network.model

data class CategoryH(
    val id: Int,
    val title: String
)
