/*
 * Draws a translucent highlight over the content while the element is pressed, hovered or focused.
 * rememberUpdatedInstance collects the three states from the interaction source and keeps one
 * drawing instance per source. The draw step paints the content first and then overlays a
 * highlight whose strength depends on the state.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object DefaultDebugIndication : VisualIndication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: ItemsFlowSource): VisualIndicationInstance {
        val isPressed: ValueHolder<Boolean> = PressInteractions.collectIsPressedAsState(interactionSource)
        val isHovered: ValueHolder<Boolean> = HoverInteractions.collectIsHoveredAsState(interactionSource)
        val isFocused: ValueHolder<Boolean> = FocusInteractions.collectIsFocusedAsState(interactionSource)

        // Keyed only on interactionSource, so the same instance is reused across recompositions
        // until the source changes.
        return remember(interactionSource) {
            DebugIndicationInstance(
                pressedState = isPressed,
                hoveredState = isHovered,
                focusedState = isFocused
            )
        }
    }

    private class DebugIndicationInstance(
        private val pressedState: ValueHolder<Boolean>,
        private val hoveredState: ValueHolder<Boolean>,
        private val focusedState: ValueHolder<Boolean>
    ) : VisualIndicationInstance {
        override fun ContentDrawingScope.draw() {
            drawContent()

            // Pressing takes priority: a press draws alpha 0.3, hover or focus without a press
            // draws 0.1, and with no active state nothing is drawn over the content.
            when {
                pressedState.value ->
                    drawRect(color = PackedColor.highlightColor().copy(alpha = 0.3f), size = size())

                hoveredState.value || focusedState.value ->
                    drawRect(color = PackedColor.highlightColor().copy(alpha = 0.1f), size = size())
            }
        }
    }
}
