/*
 * Value holder whose generated equals, hashCode and copy cover all four properties.
 */
package com.dalbeno.dan.network.model

data class ReleaseYearSeason(
    val created_at: Any,
    val id: Int,
    val name: Int,
    val updated_at: Any
)
