/*
 * Groups email, name, uri and image values; gd$image needs backticks for its dollar sign.
 */
package com.dalbeno.dan.network.model

data class Author(
    val email: Email,
    val `gd$image`: Gdimage,
    val name: Name,
    val uri: Uri
)
