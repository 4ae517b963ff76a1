package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

/**
 * ZenDesk API ticket body for ticket creation requests
 */
@JsonClass(generateAdapter = true)
class ApiCreateTicketBody(
  val subject: String,
  val comment: ApiCreateTicketComment,
  val tags: List<String>,
  val requester: ApiCreateTicketRequester
)
