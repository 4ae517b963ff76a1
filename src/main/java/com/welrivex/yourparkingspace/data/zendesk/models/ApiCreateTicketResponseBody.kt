package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// In ZenDesk id refers to ticket id not user id!
@JsonClass(generateAdapter = true)
class ApiCreateTicketResponseBody(
  @Json(name = "id")
  val ticketId: Long,
  @Json(name = "requester_id")
  val authorId: Long
)
