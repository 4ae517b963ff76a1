/*
 * Resolves the device position through the Google Play services fused location client. getLocation
 * first takes the last known fix and keeps it only if it is under two seconds old; otherwise it
 * asks for a fresh high-accuracy fix. Either result is cached, and currentLocation turns that
 * cache into a LatLng without making a new request. getCurrentLatLng and getLocationText are built
 * on getLocation. checkLocationSettings is separate and callback-based: it checks whether the
 * device settings allow the high-accuracy request.
 */
package com.welrivex.yourparkingspace.data

import android.app.Activity
import android.content.Context
import android.location.Location

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.tasks.await

class CurrentLocationProvider(private val appContext: Context) {

    companion object {
        /**
         * Age limit in milliseconds for a last known fix: a fix stamped 1500 ms ago counts as
         * recent, one stamped 2500 ms ago does not.
         */
        const val RECENT_DURATION_LIMIT_MILLIS = 2000
        /**
         * Request codes passed to startResolutionForResult, so the activity's result handler can
         * tell which flow opened the settings dialog.
         */
        const val RC_CHECK_LOCATION_SETTINGS_PARK = 1001
        const val RC_CHECK_LOCATION_SETTINGS_CHARGE = 1002
    }

    private var _currentLocation: Location? = null

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(appContext)
    }

    private val locationRequest by lazy {
        LocationRequest.create().apply {
            interval = 4000
            fastestInterval = 500
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    private val locationSettingsRequest by lazy {
        LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()
    }

    /**
     * One source shared by every fetchCurrentLocation call.
     */
    private val cancellationTokenSource = CancellationTokenSource()

    private suspend fun fetchCurrentLocation(): Location? {
        return try {
            fusedLocationClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                cancellationTokenSource.token
            ).await()
        } catch (exception: SecurityException) {
            // A missing location permission surfaces as SecurityException and is mapped to null,
            // so callers treat it the same as having no fix.
            null
        }
    }

    private suspend fun getLastLocation(): Location? {
        return try {
            fusedLocationClient.lastLocation.await()
        } catch (exception: SecurityException) {
            null
        }
    }

    fun checkLocationSettings(
        activity: Activity,
        requestCode: Int,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        val client: SettingsClient = LocationServices.getSettingsClient(appContext)
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(locationSettingsRequest)
        task.addOnSuccessListener { onSuccess?.invoke() }
        // When the failure is resolvable, the system dialog is launched and onFailure is not
        // called; the outcome arrives through the activity result with requestCode.
        task.addOnFailureListener { exception: Exception ->
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                exception.startResolutionForResult(activity, requestCode)
            } else {
                onFailure?.invoke()
            }
        }
    }

    suspend fun getCurrentLatLng(): LatLng? {
        val location = getLocation() ?: return null
        return LatLng(location.latitude, location.longitude)
    }

    suspend fun getLocation(): Location? {
        getLastLocation()?.let {
            // Verify that the location is recent
            if (it.isRecent) {
                _currentLocation = it
                return it
            }
        }
        // Stored even when null, which clears any earlier cached fix.
        return fetchCurrentLocation().also { location ->
            _currentLocation = location
        }
    }

    suspend fun getLocationText(): String {
        val latLng = getCurrentLatLng()
        // Yields an empty string when there is no location, otherwise text such as "51.5, -0.12".
        return latLng?.let { "${it.latitude}, ${it.longitude}" } ?: ""
    }

    /**
     * A fix whose timestamp lies in the future gives a negative age and still counts as recent.
     */
    private val Location.isRecent get() = System.currentTimeMillis() - time < RECENT_DURATION_LIMIT_MILLIS

    /**
     * Reads only the cache, so it stays null until getLocation has run and found a fix.
     */
    val currentLocation: LatLng? get() {
        val location = _currentLocation
        return if (location != null) {
            LatLng(location.latitude, location.longitude)
        } else {
            null
        }
    }
}
