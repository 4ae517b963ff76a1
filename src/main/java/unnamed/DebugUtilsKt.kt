/*
 * Reports whether the app is debuggable by reading its application flags; isAppDebuggable only
 * delegates.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo

internal fun Context.isAppDebuggable(): Boolean{
     return isDebuggable()
}
internal fun Context.isDebuggable(): Boolean {
    // A nonzero masked result means the debuggable bit is set.
    return (this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
