package com.welrivex.yourparkingspace

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's Google Play location services, which the Robolectric device lacks (without them the
 * fused client fails with "API not available"). The fused location client answers from the
 * device's LocationManager, where a test may set a position; its other calls complete at once and
 * do nothing. src/test/resources/robolectric.properties gives it to every test.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = fusedClient(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = fusedClient(activity)

        private fun fusedClient(context: Context): FusedLocationProviderClient {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                when (method.name) {
                    "getLastLocation", "getCurrentLocation" ->
                        Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "getApiKey" -> null
                    else -> Tasks.forResult(null)
                }
            } as FusedLocationProviderClient
        }
    }
}
