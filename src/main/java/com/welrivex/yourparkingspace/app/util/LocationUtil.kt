/*
 * Map helpers that compute great-circle distances in miles with SphericalUtil, either between two
 * points or from the provider's current location, and build a geo: URI intent for a location.
 */
package com.welrivex.yourparkingspace.app.util

import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider

const val METRES_PER_MILE = 1609.344

fun distanceBetweenInMiles(destA: LatLng?, destB: LatLng?): Double {
    return if (destA != null && destB != null) {
        (SphericalUtil.computeDistanceBetween(destA, destB) / METRES_PER_MILE).round()
    } else {
        // A missing point gives a very large distance instead of null.
        Integer.MAX_VALUE.toDouble()
    }
}

fun directionsIntent(location: LatLng) = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse("geo:0,0?q=${location.latitude},${location.longitude}")
}

suspend fun CurrentLocationProvider.distanceFromCurrentLocation(destination: LatLng?): Double {
    // The current location is fetched even when destination is null.
    val currentLocation = getCurrentLatLng()
    return if (destination != null && currentLocation != null) {
        (SphericalUtil.computeDistanceBetween(currentLocation, destination) / METRES_PER_MILE).round()
    } else {
        Integer.MAX_VALUE.toDouble()
    }
}
