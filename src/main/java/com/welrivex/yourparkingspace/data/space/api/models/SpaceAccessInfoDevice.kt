/*
 * One access device: a numeric id and location, a required type string and an optional label.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SpaceAccessInfoDevice(
  val id: Int,
  val type: String,
  val location: Int,
  val label: String?
)
