/*
 * Handles the additional-info click for one product by marking it as selected in the shared
 * product state and then launching selectExtra in the given scope.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// launcher — marks the product as selected, then notifies the view model
class ProductInfoClickLauncher(
    private val product: Product,
    private val scope: CoroutineScope,
    private val state: MutableValueState<ProductState>,
    private val viewModel: ExtrasViewModel,
) : () -> Unit {
    override fun invoke() {
        // The state is set before launch is called, so the selection is in place before the
        // coroutine starts.
        updateState(state, ProductState.ProductSelectedState(product = product))
        scope.launch {
            AdditionalInfoClickCoroutine(viewModel).step()
        }
    }
}
