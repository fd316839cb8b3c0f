/*
 * Category with id, name, a Pivot and creation and update times kept as strings.
 */
package com.dalbeno.dan.network.model

data class Category(
    val created_at: String,
    val id: Int,
    val name: String,
    val pivot: Pivot,
    val updated_at: String
)
