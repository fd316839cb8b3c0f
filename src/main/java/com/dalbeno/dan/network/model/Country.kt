/*
 * Immutable record of a country: numeric id, image string and title.
 */
package com.dalbeno.dan.network.model

data class Country(
    val id: Int,
    val image: String,
    val title: String
)
