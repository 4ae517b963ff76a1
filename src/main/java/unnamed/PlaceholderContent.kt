package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.Placeholder

/**
 * Internal class representing a pair of a specific Placeholder and the content within composable
 * function that is associated with it
 */
internal class PlaceholderContent(
    val placeholder: Placeholder,
    val content: @Composable (String) -> Unit,
)
