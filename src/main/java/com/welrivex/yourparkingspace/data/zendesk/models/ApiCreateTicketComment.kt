package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ticket comment payload whose body travels under the JSON key html_body.
 */
@JsonClass(generateAdapter = true)
class ApiCreateTicketComment(
  @Json(name = "html_body")
  val body: String,
  val uploads: List<String>
)
