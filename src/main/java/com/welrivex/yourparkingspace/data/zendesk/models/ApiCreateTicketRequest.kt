package com.welrivex.yourparkingspace.data.zendesk.models

import unnamed.JsonClass

/**
 * Serializes as an object whose only key, ticket, holds the body.
 */
@JsonClass(generateAdapter = true)
class ApiCreateTicketRequest(
    val ticket: ApiCreateTicketBody
)
