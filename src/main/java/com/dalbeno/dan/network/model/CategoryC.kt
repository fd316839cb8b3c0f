/*
 * Like Category, but both timestamps are typed Any, so readers must cast them.
 */
package com.dalbeno.dan.network.model

data class CategoryC(
    val created_at: Any,
    val id: Int,
    val name: String,
    val pivot: PivotC,
    val updated_at: Any
)
