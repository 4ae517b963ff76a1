/*
 * Carries a vehicle registration and start and end times as strings, under the JSON keys
 * vehicle_reg, start_time and end_time.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HonestyRequest(
  @Json(name = "vehicle_reg")
  val vrn: String,
  @Json(name = "start_time")
  val start: String,
  @Json(name = "end_time")
  val end: String
)
