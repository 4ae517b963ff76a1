/*
 * Size entry with optional key and name strings, both null by default.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSize(
    val key: String? = null,
    val name: String? = null
)
