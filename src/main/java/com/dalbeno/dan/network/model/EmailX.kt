/*
 * Same shape as Email: one string property named with a dollar sign.
 */
package com.dalbeno.dan.network.model

data class EmailX(
    val `$t`: String
)
