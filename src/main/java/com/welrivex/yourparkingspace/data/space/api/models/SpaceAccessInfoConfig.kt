/*
 * Access configuration holding an optional phone number, read from the camelCase key phoneNumber.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SpaceAccessInfoConfig(
  val phoneNumber: String?
)
