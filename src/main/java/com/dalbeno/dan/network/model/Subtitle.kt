/*
 * Pairs a text value with a type string, and backticks let the property carry the name `$t`.
 */
package com.dalbeno.dan.network.model

data class Subtitle(
    val `$t`: String,
    val type: String
)
