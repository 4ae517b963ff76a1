/*
 * Request body carrying a list of sessions to quote; book_now defaults to false when absent.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultiQuoteRequest(
    val quotes: List<Session>,
    @Json(name = "book_now")
    val bookNow: Boolean = false
)
