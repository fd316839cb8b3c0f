/*
 * Wraps one text value in a single String property.
 */
package com.dalbeno.dan.network.model

data class OpenSearchstartIndex(
    val `$t`: String
)
