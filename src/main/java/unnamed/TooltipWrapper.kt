/*
 * Shows tooltip content with animated entry and exit, and hides it when the content calls the
 * callback it is given, or after a delay if the rules enable a timeout; each hide also calls
 * dismissTooltip.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

@Composable
fun TooltipWrapper(
    rules: TooltipRules,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    dismissTooltip: () -> Unit,
    key: Any?,
    content: @Composable (() -> Unit) -> Unit,
) {
    // The visible parameter only seeds this state on first composition, because remember has no
    // keys, so later changes to it are ignored.
    var visible by remember {
        mutableStateOf(visible)
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = androidx.compose.animation.f.m(null, null, false, null, 15, null),
        exit = androidx.compose.animation.f.y(null, null, false, null, 15, null),
    ) {
        content {
            visible = false
            dismissTooltip()
        }
    }

    // Reruns whenever key changes: it resets visibility from rules.active and restarts the
    // timeout, and the new run cancels any pending delay.
    LaunchedEffect(key) {
        visible = rules.active

        // Hides the tooltip on its own once the display duration has passed.
        if (rules.autoTimeout) {
            delay(rules.displayDurationSeconds.seconds)

            visible = false
            dismissTooltip()
        }
    }
}
