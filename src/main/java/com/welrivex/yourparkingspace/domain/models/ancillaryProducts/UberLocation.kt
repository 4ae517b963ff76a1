package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.common.data.model.ApiLocation
import kotlinx.parcelize.Parcelize

/**
 * A pick-up or drop-off point chosen for an Uber ride: its display name and position.
 */
@Parcelize
data class UberLocation(
    val name: String,
    val location: LatLng
) : Parcelable {
    fun toApiLocation() = ApiLocation(location.latitude, location.longitude)
}
