/*
 * Immutable record holding banner_id, inter_id and native_id strings plus timestamps; created_at
 * is typed Any.
 */
package com.dalbeno.dan.network.model

data class DataA(
    val banner_id: String,
    val created_at: Any,
    val id: Int,
    val inter_id: String,
    val native_id: String,
    val updated_at: String
)
