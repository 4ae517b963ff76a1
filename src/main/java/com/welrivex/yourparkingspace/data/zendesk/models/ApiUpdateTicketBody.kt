package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

/**
 * Update request payload holding a single non-null comment object.
 */
@JsonClass(generateAdapter = true)
class ApiUpdateTicketBody(
  val comment: ApiUpdateTicketComment
)
