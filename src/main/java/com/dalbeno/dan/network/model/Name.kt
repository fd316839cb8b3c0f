package com.dalbeno.dan.network.model

data class Name(
    // Field name matches the "$t" key of the JSON payload
    val `$t`: String
)
