package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// launcher — refreshes the extras in the given scope
class ExtrasLoadLauncher(
    private val scope: CoroutineScope,
    private val viewModel: ExtrasViewModel,
) : () -> Unit {
    /**
     * Each call starts a new coroutine in scope, and calls are not deduplicated.
     */
    override fun invoke() {
        scope.launch {
            ExtrasLoadCoroutine(viewModel).step()
        }
    }
}
