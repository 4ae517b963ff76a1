package com.welrivex.yourparkingspace.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The driver assigned to a purchased ride.
 */
@Parcelize
data class Driver(
    val name: String,
    val imageUrl: String?,
    val vehicle: DriverVehicle?,
    val phoneNumber: String?
) : Parcelable
