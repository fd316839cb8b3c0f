/*
 * Id-and-title genre type with the same shape as GenreX but a separate type.
 */
package com.dalbeno.dan.network.model

data class GenreXX(
    val id: Int,
    val title: String
)
