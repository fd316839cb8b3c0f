/*
 * Wraps one string; backticks let its property name contain a dollar sign.
 */
package com.dalbeno.dan.network.model

data class Email(
    val `$t`: String
)
