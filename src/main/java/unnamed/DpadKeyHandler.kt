/*
 * Turns hardware D-pad key-downs into focus moves and runs onEnterClick.f()?.a() on the center
 * key. Any other event returns false, so it passes on to other handlers.
 */
package unnamed

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

internal fun Modifier.dpadFocusModifier(
    onEnterClick: XK2,
    focusManager: FocusManager,
) = this.onKeyEvent {
    val nativeEvent = it.nativeKeyEvent
    val isDpad = nativeEvent.device?.supportsSource(InputDevice.SOURCE_DPAD) ?: false
    // Non-D-pad sources, virtual devices and key-up events are ignored, so each press acts only
    // once.
    if (!isDpad || nativeEvent.device.isVirtual || it.type != KeyEventType.KeyDown) {
        return@onKeyEvent false
    }

    when {
        nativeEvent.isKeyPressed(KeyEvent.KEYCODE_DPAD_UP) -> focusManager.moveFocus(FocusDirection.Up)

        nativeEvent.isKeyPressed(KeyEvent.KEYCODE_DPAD_DOWN) -> focusManager.moveFocus(FocusDirection.Down)

        nativeEvent.isKeyPressed(KeyEvent.KEYCODE_DPAD_LEFT) -> focusManager.moveFocus(FocusDirection.Left)

        nativeEvent.isKeyPressed(KeyEvent.KEYCODE_DPAD_RIGHT) -> focusManager.moveFocus(FocusDirection.Right)

        // The center key always reports the event as consumed. The arrow keys return moveFocus's
        // result, so they consume only when focus actually moved.
        nativeEvent.isKeyPressed(KeyEvent.KEYCODE_DPAD_CENTER) -> { onEnterClick.f()?.a(); true }

        else -> false
    }
}

private fun KeyEvent.isKeyPressed(keyCode: Int) = this.keyCode == keyCode
