/*
 * Holds first, last and next as strings, while prev is typed Any and accepts any non-null value.
 */
package com.dalbeno.dan.network.model

data class Links(
    val first: String,
    val last: String,
    val next: String,
    val prev: Any
)
