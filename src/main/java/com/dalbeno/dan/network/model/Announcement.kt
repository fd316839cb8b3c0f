/*
 * Holds one DataAn value; data class equality compares only that field.
 */
package com.dalbeno.dan.network.model

data class Announcement(
    val data: DataAn
)
