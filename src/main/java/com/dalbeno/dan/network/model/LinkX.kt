/*
 * Holds the same fields as Link except title: href, rel and type, all non-null strings.
 */
package com.dalbeno.dan.network.model

data class LinkX(
    val href: String,
    val rel: String,
    val type: String
)
