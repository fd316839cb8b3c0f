/*
 * Has the same six fields as Image, but as a separate type, so equality and copy work only between
 * ImageC values.
 */
package com.dalbeno.dan.network.model

data class ImageC(
    val created_at: String,
    val id: Int,
    val imageable_id: Int,
    val imageable_type: String,
    val updated_at: String,
    val url: String
)
