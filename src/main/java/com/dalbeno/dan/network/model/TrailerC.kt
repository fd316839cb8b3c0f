/*
 * Has the same fields as Trailer but is a distinct type, so its instances never equal Trailer
 * values.
 */
package com.dalbeno.dan.network.model

data class TrailerC(
    val id: Int,
    val type: String,
    val url: String
)
