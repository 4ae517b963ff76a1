package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent

class DeadKeyCombiner {
    private var pendingDeadKey: Int? = null

    /**
     *  Combines the [KeyEvent] with the current pending dead key.
     *  If the pending dead key is not null, it will combine the key event with the dead key.
     *  If the pending dead key is null, it will return the character code of the key event.
     *  If the key event is a dead key, it will store it as the pending dead key and return null.
     *  @param event The [KeyEvent] to combine with the current pending dead key.
     *  @return The combined character code or null
     */
    fun combine(event: KeyEvent): Int? {
        val c = KeyEventHelper.getCombinedChar(event)

        // Check if it's a dead key (has the COMBINING_ACCENT flag set)
        if ((c and KeyCharacterMap.COMBINING_ACCENT) != 0) {
            // The flag bit is stripped, leaving only the accent that waits for the next non-dead
            // key.
            pendingDeadKey = c and KeyCharacterMap.COMBINING_ACCENT_MASK
            return null
        }

        // If we have a pending dead key, combine it
        if (pendingDeadKey != null) {
            // getDeadChar returns 0 when the pair has no combined form. The plain character is
            // then returned and the accent is dropped.
            val combined = KeyCharacterMap.getDeadChar(pendingDeadKey!!, c).takeIf { it != 0 }
            pendingDeadKey = null
            return combined ?: c
        }

        return c
    }
}
