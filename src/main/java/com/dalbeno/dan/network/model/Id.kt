/*
 * Wraps one string in a property named `$t`, which is valid in Kotlin only inside backticks.
 */
package com.dalbeno.dan.network.model

data class Id(
    val `$t`: String
)
