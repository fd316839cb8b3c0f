/*
 * Has the same shape as Title but is a separate type, so a Title never equals a TitleX.
 */
package com.dalbeno.dan.network.model

data class TitleX(
    val `$t`: String,
    val type: String
)
