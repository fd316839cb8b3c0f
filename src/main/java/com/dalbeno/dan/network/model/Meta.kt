/*
 * Holds the integers current_page, from, last_page, per_page, to and total, plus a path string.
 */
package com.dalbeno.dan.network.model

data class Meta(
    val current_page: Int,
    val from: Int,
    val last_page: Int,
    val path: String,
    val per_page: Int,
    val to: Int,
    val total: Int
)
