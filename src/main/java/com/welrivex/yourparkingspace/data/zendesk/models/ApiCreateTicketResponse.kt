package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

/**
 * Response envelope holding the created ticket under the JSON key ticket.
 */
@JsonClass(generateAdapter = true)
class ApiCreateTicketResponse(
  val ticket: ApiCreateTicketResponseBody
)
