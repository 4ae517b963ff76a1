package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// launcher — clears the product state, then notifies the view model
class ExtrasSelectionLauncher(
    private val scope: CoroutineScope,
    private val state: MutableValueState<ProductState>,
    private val viewModel: ExtrasViewModel,
) : () -> Unit {
    override fun invoke() {
        // State is cleared synchronously, before the coroutine is even scheduled.
        updateState(state, ProductState.NoProductState)
        scope.launch {
            ExtrasSelectionCoroutine(viewModel).step()
        }
    }
}
