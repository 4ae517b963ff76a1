/*
 * Gets the device location from the fused location provider. It reuses the last known fix when
 * that fix is under 2000 ms old and otherwise asks for a fresh high-accuracy fix. Each getLocation
 * call stores its result, null included, so currentLocation gives the latest lookup without a new
 * request. getCurrentLatLng and getLocationText build on getLocation, and a missing permission
 * gives null instead of an exception.
 */
package com.welrivex.yourparkingspace.data.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource

import kotlinx.coroutines.tasks.await

/**
 * Retrieves the current device location and caches it
 */
class CurrentLocationProvider(
    private val appContext: Context,
) {

    companion object {
        const val RC_CHECK_LOCATION_SETTINGS_PARK = 1001
        const val RC_CHECK_LOCATION_SETTINGS_CHARGE = 1002
        const val RC_CHECK_LOCATION_SETTINGS_APP_MAP = 1003
        /**
         * Age limit in ms for reusing the last fix. For example, a fix taken 1500 ms ago is
         * reused, while one taken 2500 ms ago leads to a fresh request.
         */
        const val RECENT_DURATION_LIMIT_MILLIS = 2000
    }

    @SuppressLint("MissingPermission")
    suspend fun getLocation(): Location? {
        val recentLocation = getLastLocation()?.takeIf { isRecent(it) }

        return (recentLocation ?: fetchCurrentLocation()).also {
            // The cache is overwritten even with null, so a failed lookup clears a location stored
            // earlier.
            _currentLocation = it
        }
    }

    /**
     * Reads only the cached value and never starts a lookup, so it stays null until getLocation
     * has run and found a fix.
     */
    val currentLocation: LatLng?
        get() = _currentLocation?.run {
            LatLng(latitude, longitude)
        }

    suspend fun getCurrentLatLng(): LatLng? = getLocation()?.run {
        LatLng(latitude, longitude)
    }

    /**
     * Formats the location as "latitude, longitude", or gives an empty string when no location is
     * available.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLocationText() = getCurrentLatLng()?.let {
        "${it.latitude}, ${it.longitude}"
    }.orEmpty()

    @SuppressLint("MissingPermission")
    private suspend fun fetchCurrentLocation(): Location? = try {
        fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            cancellationTokenSource.token
        ).await()
    } catch (e: SecurityException) {
        null
    }

    @SuppressLint("MissingPermission")
    private suspend fun getLastLocation(): Location? = try {
        fusedLocationClient.lastLocation.await()
    } catch (e: SecurityException) {
        null
    }

    private fun isRecent(location: Location): Boolean {
        // Both values are epoch milliseconds, so the difference is the fix's age.
        return System.currentTimeMillis() - location.time < RECENT_DURATION_LIMIT_MILLIS
    }

    private var _currentLocation: Location? = null

    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(appContext)
    }

    private val cancellationTokenSource = CancellationTokenSource()
}
