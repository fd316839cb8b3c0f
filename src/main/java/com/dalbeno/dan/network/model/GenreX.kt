/*
 * Another id-and-title genre type: data-class equality never matches an instance of the other
 * genre types.
 */
package com.dalbeno.dan.network.model

data class GenreX(
    val id: Int,
    val title: String
)
