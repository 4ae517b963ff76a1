package unnamed

import android.location.Location
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation

/**
 * Implementation of [GetRecentUserLocation] that returns the location from the
 * location provider.
 *
 * @param locationProvider The provider that retrieves the current location.
 */
internal class GetRecentUserLocationImpl constructor(
    private val locationProvider: CurrentLocationProvider
) : GetRecentUserLocation {

    /**
     * Passes through whatever the provider returns, null included, with no caching or checks here.
     */
    override suspend fun execute(): Location? {
        return locationProvider.getLocation()
    }
}
