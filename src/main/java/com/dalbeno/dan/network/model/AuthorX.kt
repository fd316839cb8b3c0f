/*
 * Mirrors Author's four properties, typing each with its X-suffixed counterpart instead.
 */
package com.dalbeno.dan.network.model

data class AuthorX(
    val email: EmailX,
    val `gd$image`: GdimageX,
    val name: NameX,
    val uri: UriX
)
