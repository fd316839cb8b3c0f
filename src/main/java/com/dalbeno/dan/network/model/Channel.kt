/*
 * Immutable data class holding one channel record, with its categories, countries and sources as
 * nested lists.
 */
package com.dalbeno.dan.network.model

/**
 * Equality and hashCode cover all fourteen properties; website is typed Any, so its contents are
 * unchecked.
 */
data class Channel(
    val categories: List<CategoryH>,
    val classification: String,
    val comment: Boolean,
    val countries: List<Country>,
    val description: String,
    val id: Int,
    val image: String,
    val playas: String,
    val rating: Double,
    val shares: Int,
    val sources: List<Source>,
    val title: String,
    val views: Int,
    val website: Any
)
