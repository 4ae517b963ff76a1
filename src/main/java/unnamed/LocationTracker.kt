/*
 * A Subscribable location source with suspending start and stop, exposing its last location.
 */
package unnamed

import android.location.Location

interface LocationTracker : Subscribable {
    val lastLocation: Location

    suspend fun start(): Boolean

    suspend fun stop()
}
