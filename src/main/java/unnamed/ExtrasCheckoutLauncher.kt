package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// launcher — refreshes the extras in the given scope
class ExtrasCheckoutLauncher(
    private val scope: CoroutineScope,
    private val viewModel: ExtrasViewModel,
) : () -> Unit {
    /**
     * Each call launches its own coroutine; a click never waits for earlier refreshes.
     */
    override fun invoke() {
        scope.launch {
            ExtrasCheckoutCoroutine(viewModel).step()
        }
    }
}
