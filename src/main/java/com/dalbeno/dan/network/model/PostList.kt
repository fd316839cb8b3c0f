/*
 * Groups a Feed with encoding and version strings into one value.
 */
package com.dalbeno.dan.network.model

data class PostList(
    val encoding: String,
    val feed: Feed,
    val version: String
)
