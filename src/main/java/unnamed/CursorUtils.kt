/*
 * Exposes two platform getters as static helpers: a cursor's notification Uri and whether the
 * device reports itself as low-RAM.
 */
package unnamed

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

internal object CursorUtils {
    @JvmStatic
    fun notificationUriOf(cursor: Cursor): Uri {
        return cursor.notificationUri
    }

    @JvmStatic
    fun isLowRamDevice(activityManager: ActivityManager): Boolean {
        return activityManager.isLowRamDevice
    }
}
