package com.welrivex.yourparkingspace.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The vehicle of a ride's driver.
 */
@Parcelize
data class DriverVehicle(
    val vrm: String,
    val colour: String?,
    val make: String?,
    val model: String?
) : Parcelable {
    /**
     * Registration, colour, make and model, the missing ones left out, e.g. "EK05EAT, Silver, Mercedes, V200".
     */
    val fullText: String
        get() = listOfNotNull(vrm, colour, make, model).filter { it.isNotBlank() }.joinToString(", ")
}
