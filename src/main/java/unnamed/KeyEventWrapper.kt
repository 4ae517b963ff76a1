/*
 * Inline value class holding an Android KeyEvent, with a toString that shows the wrapped event.
 */
package unnamed

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
