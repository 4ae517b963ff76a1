/*
 * Starts the Mobile Ads SDK on a background coroutine and then fills a shared placement list,
 * which getPlacement reads. reset chooses its path by whether the context is a LifecycleOwner, and
 * both paths end in initializeAdMob. The list is empty until the first reset finishes, so
 * getPlacement returns null before that. After a later reset, the old placements stay visible
 * until the new list replaces them.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.MobileAds
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacementName
import com.welrivex.yourparkingspace.data.admob.models.getAllAdMobPlacements
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AdMobManagerImpl(
    private val configuration: AdMobConfiguration,
    private val context: Context
) : AdMobPlacementProvider {
    private val placements = mutableListOf<AdMobPlacement>()

    override fun getPlacement(placementName: AdMobPlacementName): AdMobPlacement? =
        synchronized(placements) {
            // The name is matched against the key string, and the placement must also be enabled.
            // A disabled placement gives null even though it is in the list.
            placements.firstOrNull { it.placementName == placementName.key && it.enabled }
        }

    override fun reset() {
        val localContext = context
        if (localContext !is LifecycleOwner) {
            Timber.w("Context is not a LifecycleOwner, proceeding without lifecycle checks")
            initializeAdMob(localContext)
        } else {
            localContext.lifecycleScope.launch(Dispatchers.Default) {
                // In Lifecycle's state order only DESTROYED is below INITIALIZED, so this check
                // passes unless the owner is destroyed.
                if (localContext.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    initializeAdMob(localContext)
                } else {
                    Timber.e("Lifecycle is not in a valid state for initialization")
                }
            }
        }
    }

    private fun initializeAdMob(context: Context) {
        // The work runs in a new scope that has no link to the lifecycleScope above, so it is not
        // cancelled with the owner.
        CoroutineScope(Dispatchers.Default).launch {
            // initialize ad mob with background thread
            MobileAds.initialize(context) {}
            // Runs once initialize returns. The completion listener is empty, so this step does
            // not wait for it.
            updatePlacements()
        }
    }

    private fun updatePlacements() {
        // The new list is built outside the lock, so the lock is held only for the swap below.
        val newPlacements = getAllAdMobPlacements()
            .map { placement ->
                configuration.resolvePlacement(placement).also {
                    Timber.e("AdMob Placement Updated: $it")
                }
            }
            .toMutableList()

        // Clearing and refilling under the same lock as getPlacement means readers see either the
        // whole old list or the whole new one.
        synchronized(placements) {
            placements.clear()
            placements.addAll(newPlacements)
        }
    }
}
