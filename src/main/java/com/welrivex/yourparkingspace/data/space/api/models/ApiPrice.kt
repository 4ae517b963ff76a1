/*
 * Holds optional new, old, service fee and arrangement fee amounts as parsed from JSON.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiPrice(
  val new: Double? = null,
  val old: Double? = null,
  val serviceFee: Double? = null,
  val arrangementFee: Double? = null
)
