/*
 * Wraps a feed's list of entries, its only field.
 */
package com.dalbeno.dan.network.model

data class Feed(
    val entry: List<Entry>
)
