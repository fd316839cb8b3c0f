/*
 * Pairs an integer id with an integer name.
 */
package com.dalbeno.dan.network.model

/**
 * created_at and updated_at are typed Any and accept any non-null value.
 */
data class ReleaseYear(
    val created_at: Any,
    val id: Int,
    val name: Int,
    val updated_at: Any
)
