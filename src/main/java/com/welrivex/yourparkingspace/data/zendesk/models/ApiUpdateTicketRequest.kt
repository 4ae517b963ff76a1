package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

/**
 * Top-level request body whose single ticket key holds the update.
 */
@JsonClass(generateAdapter = true)
class ApiUpdateTicketRequest(val ticket: ApiUpdateTicketBody)
