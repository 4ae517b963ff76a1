/*
 * Renders the variant section of a lazy list: a divider, then navigation buttons whose forward
 * action passes the whole variants list to onVariantsSelected through VariantSelectionCallback.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

// component — variant section
class VariantListItemContent(
    private val variants: List<ProductVariant>,
    private val onBack: () -> Unit,
    private val selectedVariant: ProductVariant,
    private val onVariantSelected: (ProductVariant) -> Unit,
    private val onVariantsSelected: (List<ProductVariant>) -> Unit,
) {
    @Composable
    fun LazyListItemScope.renderVariants() {
        DividerComposable()
        // visible is false exactly when variants is empty, and the forward callback captures this
        // same list.
        forwardNavigationButtons(
            visible = variants.isNotEmpty(),
            onBack = onBack,
            onForward = VariantSelectionCallback(onSelected = onVariantsSelected, variants = variants),
            selectedVariant = selectedVariant,
            onVariantSelected = onVariantSelected,
        )
    }
}
