/*
 * Immutable value holder for one link's href, rel, title and type strings.
 */
package com.dalbeno.dan.network.model

data class Link(
    val href: String,
    val rel: String,
    val title: String,
    val type: String
)
