package unnamed

import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacementName

interface AdMobPlacementProvider {
    /**
     * Returns null when no enabled placement has that name, so callers show no ad.
     */
    fun getPlacement(placementName: AdMobPlacementName): AdMobPlacement?
    fun reset()
}
