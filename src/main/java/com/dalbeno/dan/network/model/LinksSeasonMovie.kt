/*
 * Has the same fields and types as LinksSeason but is a separate class, so the generated equals
 * never matches instances across the two.
 */
package com.dalbeno.dan.network.model

data class LinksSeasonMovie(
    val first: String,
    val last: String,
    val next: Any,
    val prev: Any
)
