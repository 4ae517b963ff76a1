package com.welrivex.yourparkingspace.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A ride's pick-up or drop-off point; address is filled in by reverse geocoding, or null.
 */
@Parcelize
data class Location(
    val lat: Double,
    val lng: Double,
    val address: String? = null
) : Parcelable
