/*
 * Holds first and last as strings, while next and prev are typed Any and accept any non-null
 * value.
 */
package com.dalbeno.dan.network.model

data class LinksS(
    val first: String,
    val last: String,
    val next: Any,
    val prev: Any
)
