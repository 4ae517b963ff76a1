package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

/**
 * Pairs a string [value] with a display [text] label.
 */
@JsonClass(generateAdapter = true)
class ApiTextValue(
    val value: String? = null,
    val text: String? = null,
)
