/*
 * Has the same shape as Id, one backticked `$t` string, but is a separate type, so the two are not
 * interchangeable.
 */
package com.dalbeno.dan.network.model

data class IdX(
    val `$t`: String
)
