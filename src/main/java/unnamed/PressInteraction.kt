/*
 * Turns a stream of press interactions into a Compose boolean state that is true while any press
 * is outstanding. A LaunchedEffect keyed on the source collects observeItems, adding each
 * PressStarted to a list and removing it when the matching PressedState or PressCancelled arrives.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Represents whether the component with this [ItemsFlowSource] is currently being
 * pressed.
 */
@Composable
fun ItemsFlowSource.collectIsPressedAsState(): State<Boolean> {
    val isPressed = remember { mutableStateOf(false) }

    LaunchedEffect(this) {
        // Keeping every unmatched start means overlapping presses stay pressed: two starts then
        // one release leaves one entry, so the state is still true.
        val pressInteractions = mutableListOf<PressStarted>()
        observeItems().collect { interaction ->
            when (interaction) {
                is PressStarted -> {
                    pressInteractions.add(interaction)
                }
                is PressedState -> {
                    pressInteractions.remove(interaction.press)
                }
                is PressCancelled -> {
                    pressInteractions.remove(interaction.start)
                }
            }
            isPressed.value = pressInteractions.isNotEmpty()
        }
    }
    return isPressed
}
