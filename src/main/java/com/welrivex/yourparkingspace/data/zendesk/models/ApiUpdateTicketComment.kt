package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Comment payload; public is false unless given, both in Kotlin calls and in parsed JSON.
 */
@JsonClass(generateAdapter = true)
class ApiUpdateTicketComment(
   @Json(name = "author_id") val authorId: Long,
   @Json(name = "body") val body: String,
   val public: Boolean = false
)
