/*
 * Summary of a charge point: id, title, coordinates and optional distance in miles.
 */
package com.welrivex.yourparkingspace.domain.models

import com.google.android.gms.maps.model.LatLng

class ChargePointInfo(
        val id: String,
        val title: String,
        val location: LatLng,
        val distanceFromCurrentLocationInMiles: Double?
)
