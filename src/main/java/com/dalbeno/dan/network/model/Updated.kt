/*
 * Wraps a single string in the property `$t`, a name that needs backticks because of its dollar
 * sign.
 */
package com.dalbeno.dan.network.model

data class Updated(
    val `$t`: String
)
