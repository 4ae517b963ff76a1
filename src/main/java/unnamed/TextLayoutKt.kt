/*
 * Sets a justification mode on a StaticLayout builder through a static helper that Java callers
 * can reach.
 */
package unnamed

import android.text.StaticLayout

internal object TextLayoutKt {
    @JvmStatic
    fun StaticLayout.Builder.applyJustificationMode(justificationMode: Int) {
        setJustificationMode(justificationMode)
    }
}
