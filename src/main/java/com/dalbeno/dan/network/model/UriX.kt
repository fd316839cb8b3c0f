/*
 * Holds one string value in a field named $t.
 */
package com.dalbeno.dan.network.model

data class UriX(
    val `$t`: String
)
