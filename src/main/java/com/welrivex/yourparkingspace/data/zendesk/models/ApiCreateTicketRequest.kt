package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

/**
 * Wraps a ticket body under the top-level JSON key ticket.
 */
@JsonClass(generateAdapter = true)
class ApiCreateTicketRequest(
    val ticket: ApiCreateTicketBody
)
