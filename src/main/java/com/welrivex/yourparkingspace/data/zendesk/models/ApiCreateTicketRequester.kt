/*
 * Ticket requester's name and email, serialised through a Moshi codegen adapter.
 */
package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiCreateTicketRequester(
  val name: String,
  val email: String
)
