package com.welrivex.yourparkingspace.data.zendesk.models

import unnamed.JsonClass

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
