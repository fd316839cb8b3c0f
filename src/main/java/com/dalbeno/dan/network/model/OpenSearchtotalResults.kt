/*
 * Holds a single string in a property whose name needs backticks.
 */
package com.dalbeno.dan.network.model

data class OpenSearchtotalResults(
    val `$t`: String
)
