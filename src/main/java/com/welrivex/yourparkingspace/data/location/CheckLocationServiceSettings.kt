/*
 * Asks Play services whether the device's location settings meet a high-accuracy request and
 * reports back through optional callbacks. Success invokes onSuccess. A resolvable failure opens
 * the system dialog for changing the settings, and its outcome reaches the Activity under
 * requestCode. Any other failure invokes onFailure.
 */
package com.welrivex.yourparkingspace.data.location

import android.app.Activity

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient

/**
 * Checks if location settings are enabled, if not user will be prompted to enable location settings
 */
fun Activity.checkLocationServiceSettings(
    requestCode: Int,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    val locationRequest = LocationRequest.create().apply {
        interval = 4000L   // active interval
        fastestInterval = 500L   // passive interval
        priority = Priority.PRIORITY_HIGH_ACCURACY
    }

    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(true)

    val settingsClient: SettingsClient = LocationServices.getSettingsClient(applicationContext)

    settingsClient.checkLocationSettings(builder.build())
        .addOnSuccessListener { onSuccess?.invoke() }
        .addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // On this path neither callback runs, so the calling Activity must handle the
                // dialog's result itself by matching requestCode.
                exception.startResolutionForResult(this, requestCode)
            } else {
                onFailure?.invoke()
            }
        }
}
