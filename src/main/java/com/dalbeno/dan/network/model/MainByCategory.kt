/*
 * Wraps a non-null list of DataC under the backtick-quoted property name data.
 */
package com.dalbeno.dan.network.model

data class MainByCategory(
    val `data`: List<DataC>
)
