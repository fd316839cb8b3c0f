package com.dalbeno.dan.network.model

/**
 * Groups one entry's data: author and link are lists, the other six single values, all non-null
 * and required.
 */
data class Entry(
    val author: List<AuthorX>,
    val content: Content,
    val id: Id,
    val link: List<Link>,
    val `media$thumbnail`: Mediathumbnail,
    val published: Published,
    val title: Title,
    val updated: Updated
)
