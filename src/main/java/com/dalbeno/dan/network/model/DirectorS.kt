/*
 * Holds an id and name; both timestamps are typed Any, so accept any value.
 */
package com.dalbeno.dan.network.model

data class DirectorS(
    val created_at: Any,
    val id: Int,
    val name: String,
    val updated_at: Any
)
