/*
 * Holds a vehicle registration read from the JSON key registration_number, is parcelable, and
 * converts to a domain Vehicle.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ExpressVehicle(
  @Json(name = "registration_number")
  val vrn: String
) : Parcelable {

  /**
   * The result always gets Vehicle.EXPRESS_ID as its first argument and false as its third.
   */
  fun toVehicle() = Vehicle(Vehicle.EXPRESS_ID, vrn, false)
}
