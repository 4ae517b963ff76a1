/*
 * Serves GetRecentUserLocation by delegating to CurrentLocationProvider.getLocation, reusing a
 * fresh fix or fetching one.
 */
package com.welrivex.yourparkingspace.data.location

import android.location.Location

import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation

class GetRecentUserLocationImpl(
    private val locationProvider: CurrentLocationProvider,
) : GetRecentUserLocation {

    override suspend fun execute(): Location? = locationProvider.getLocation()
}
