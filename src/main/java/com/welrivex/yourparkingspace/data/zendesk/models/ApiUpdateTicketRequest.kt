package com.welrivex.yourparkingspace.data.zendesk.models

import unnamed.JsonClass

/**
 * When serialized, the body sits under the top-level "ticket" key.
 */
@JsonClass(generateAdapter = true)
class ApiUpdateTicketRequest(val ticket: ApiUpdateTicketBody)
