/*
 * Holds height, width and url as strings, plus a string under the backtick-quoted name
 * xmlns$media.
 */
package com.dalbeno.dan.network.model

data class Mediathumbnail(
    val height: String,
    val url: String,
    val width: String,
    val `xmlns$media`: String
)
