package unnamed

import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacementName

interface AdMobPlacementProvider {
    /**
     * Returns a non-null placement for every name, so callers need no null handling.
     */
    fun getPlacement(placementName: AdMobPlacementName): AdMobPlacement
    fun reset()
}
