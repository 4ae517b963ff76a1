/*
 * Renders the extras action button, and each click refreshes the extras by launching
 * ExtrasCheckoutLauncher in the supplied scope.
 */
package unnamed

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

// component — action button that refreshes the extras
class ExtrasCheckoutButtonContent(
    private val scope: CoroutineScope,
    private val viewModel: ExtrasViewModel,
) {
    @Composable
    fun renderButton() {
        ExtrasActionButton(onClick = ExtrasCheckoutLauncher(scope, viewModel))
    }
}
