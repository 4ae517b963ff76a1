/*
 * Holds a composable lambda that fills its space with a loading overlay while its Boolean argument
 * is true and draws nothing otherwise.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AppFeedbackComposables {
    val AppFeedbackContent: @Composable (Boolean) -> Unit = { isLoading ->
        if (isLoading) {
            LoadingOverlay(Modifier.fillMaxSize())
        }
    }
}
