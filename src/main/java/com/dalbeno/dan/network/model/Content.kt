/*
 * Pairs a text value, held in the backquoted `$t` property, with a type string.
 */
package com.dalbeno.dan.network.model

data class Content(
    val `$t`: String,
    val type: String
)
