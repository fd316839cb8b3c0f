/*
 * Holds a text value in `$t` alongside a type string, and equality compares both fields.
 */
package com.dalbeno.dan.network.model

data class Title(
    val `$t`: String,
    val type: String
)
