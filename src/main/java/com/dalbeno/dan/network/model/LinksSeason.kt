/*
 * Has the same shape as LinksS: string first and last, with non-null Any next and prev.
 */
package com.dalbeno.dan.network.model

data class LinksSeason(
    val first: String,
    val last: String,
    val next: Any,
    val prev: Any
)
