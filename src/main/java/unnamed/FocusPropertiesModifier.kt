package unnamed

import androidx.compose.ui.focus.FocusProperties

/**
 * A [ModifierNode] that can change focus properties.
 */
interface FocusPropertiesModifier : ModifierNode {
    /**
     * Allows you to specify changes to focus properties.
     */
    fun applyFocusProperties(focusProperties: FocusProperties)
}
