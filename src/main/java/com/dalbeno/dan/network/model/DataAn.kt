/*
 * Immutable value of an id, image link, info text and two timestamps, where created_at accepts any
 * non-null value.
 */
package com.dalbeno.dan.network.model

data class DataAn(
    val created_at: Any,
    val id: Int,
    val image_link: String,
    val info: String,
    val updated_at: String
)
