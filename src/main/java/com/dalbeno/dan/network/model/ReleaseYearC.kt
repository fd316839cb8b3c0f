/*
 * Record with numeric id and name; timestamps typed Any need casting before use.
 */
package com.dalbeno.dan.network.model

data class ReleaseYearC(
    val created_at: Any,
    val id: Int,
    val name: Int,
    val updated_at: Any
)
