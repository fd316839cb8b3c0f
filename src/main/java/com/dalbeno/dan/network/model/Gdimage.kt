/*
 * Holds an image's src, rel, height and width, all kept as strings.
 */
package com.dalbeno.dan.network.model

data class Gdimage(
    val height: String,
    val rel: String,
    val src: String,
    val width: String
)
