/*
 * Wraps a single DataA value in an immutable data class holder.
 */
package com.dalbeno.dan.network.model

data class Adid(
    val data: DataA
)
