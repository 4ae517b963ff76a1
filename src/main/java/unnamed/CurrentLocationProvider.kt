/*
 * Resolves the device position through the fused location client. getLocation reuses the last
 * known fix only while it is under two seconds old, otherwise it requests a high-accuracy current
 * fix. Either way, the result is stored in lastLocation, which getCachedLatLng reads without any
 * new request.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.tasks.await

class CurrentLocationProvider(
    appContext: Context
) {
    private val context = appContext
    companion object

    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    /**
     * Its token is handed to every getCurrentLocation call made by this instance.
     */
    private val lock = CancellationTokenSource()

    /**
     * Written only by getLocation, so getCachedLatLng returns null until a lookup has run.
     */
    private var lastLocation: Location? = null

    @SuppressLint("MissingPermission")
    private suspend fun fetchCurrentLocation(): Location? = try {
        fusedClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, lock.token).await()
    } catch (e: SecurityException) {
        null
    }

    suspend fun getCurrentLatLng(): LatLng? { return getLocation()?.let { LatLng(it.latitude, it.longitude) } }
    fun getCachedLatLng(): LatLng? { return lastLocation?.let { LatLng(it.latitude, it.longitude) } }

    @SuppressLint("MissingPermission")
    private suspend fun getLastLocation(): Location? {
        return try {
            fusedClient.lastLocation.await()
        } catch (e: SecurityException) {
            null
        }
    }

    // Uses the last known location when it passes isFresh, otherwise requests the current one.
    suspend fun getLocation(): Location? {
        getLastLocation()
            ?.takeIf { isFresh(it) }
            ?.also { lastLocation = it }
            ?.let { return it }

        // The cache is overwritten even with null, so a failed fetch clears the previously cached
        // position.
        return fetchCurrentLocation().also { lastLocation = it }
    }

    /**
     * Compares the fix's wall-clock time with now. A fix taken 1500 ms ago counts as fresh, while
     * one taken 2500 ms ago does not.
     */
    private fun isFresh(loc: Location): Boolean =
        System.currentTimeMillis() - loc.time < 2000L
}
