/*
 * Wraps a single string value.
 */
package com.dalbeno.dan.network.model

/**
 * Backticks let the property keep the literal name $t.
 */
data class Published(
    val `$t`: String
)
