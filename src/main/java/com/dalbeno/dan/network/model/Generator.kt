/*
 * Holds a generator's `$t` text, uri and version, all as strings.
 */
package com.dalbeno.dan.network.model

data class Generator(
    val `$t`: String,
    val uri: String,
    val version: String
)
