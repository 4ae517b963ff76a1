package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// launcher — refreshes the extras in the given scope
class ExtrasRefreshLauncher(
    private val scope: CoroutineScope,
    private val viewModel: ExtrasViewModel,
) : () -> Unit {
    /**
     * Each call launches an independent refresh in scope; overlapping calls may run concurrently.
     */
    override fun invoke() {
        scope.launch {
            ExtrasRefreshCoroutine(viewModel).step()
        }
    }
}
