package unnamed

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

// callback — passes the variants to the selection handler
class VariantSelectionCallback(
    private val onSelected: (List<ProductVariant>) -> Unit,
    private val variants: List<ProductVariant>,
) : () -> Unit {
    /**
     * Always passes the same list captured at construction.
     */
    override fun invoke() {
        onSelected(variants)
    }
}
