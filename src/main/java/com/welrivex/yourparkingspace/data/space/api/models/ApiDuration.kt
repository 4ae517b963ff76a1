/*
 * Holds the optional days and hours strings of a duration as received and copies them unchanged
 * into the domain Duration.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.booking.Duration
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiDuration(
  val days: String? = null,
  val hours: String? = null
) {
  fun toDomain() = Duration(
    days = days,
    hours = hours
  )
}
