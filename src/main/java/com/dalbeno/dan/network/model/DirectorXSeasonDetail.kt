/*
 * Same four fields as DirectorSeasonDetail, kept as its own data class.
 */
package com.dalbeno.dan.network.model

data class DirectorXSeasonDetail(
    val created_at: String,
    val id: Int,
    val name: String,
    val updated_at: String
)
