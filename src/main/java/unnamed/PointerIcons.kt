package unnamed

import android.view.PointerIcon.TYPE_CROSSHAIR
import android.view.PointerIcon.TYPE_DEFAULT
import android.view.PointerIcon.TYPE_HAND
import android.view.PointerIcon.TYPE_TEXT

/**
 * Helper for creating platform-specific PointerIcon instances.
 */
object PointerIcons {
    /**
     * Each call builds a new icon, so call sites compare only the cached instances below by
     * identity.
     */
    fun create(pointerIconType: Int): PointerIcon {
        return PointerIconImpl(pointerIconType)
    }

    /**
     * Returns a built-in crosshair pointer icon.
     */
    val crosshairIcon = create(TYPE_CROSSHAIR)

    /**
     * Returns a built-in arrow pointer icon.
     */
    val arrowIcon = create(TYPE_DEFAULT)

    /**
     * Returns a built-in hand pointer icon.
     */
    val handIcon = create(TYPE_HAND)

    /**
     * Returns a built-in text pointer icon.
     */
    val textIcon = create(TYPE_TEXT)

    /**
     * Returns the cached instance rather than calling create again, as do the three getters below.
     */
    val crosshair get() = crosshairIcon

    val arrow get() = arrowIcon

    val hand get() = handIcon

    val text get() = textIcon

}
