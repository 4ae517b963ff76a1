package unnamed

import androidx.compose.runtime.Composable

// dialog — additional info of the selected product
class ExtrasProductItemContent(
    private val state: ProductState,
) {
    @Composable
    fun renderContent() {
        // Valid only while state is ProductSelectedState; any other state makes this cast throw.
        ProductAdditionalInfoDialog(product = (state as ProductState.ProductSelectedState).product)
    }
}
