/*
 * Holds a composable lambda that draws a full-width progress bar only while isLoading is true.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object DriveComposableSingletons {
    public val lambda1: @Composable (Boolean) -> Unit = { isLoading ->
        if (isLoading) {
            ProgressBar(Modifier.fillMaxWidth())
        }
    }
}
