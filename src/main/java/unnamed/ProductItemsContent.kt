/*
 * Renders one product row of a lazy list by index. It looks up the product and keeps only the
 * variants that match the product's own variants. It then passes these to SelectableExtraCard
 * together with the padding, the caller's content slot and the selection callbacks. The info click
 * is wired to a ProductInfoClickLauncher only when the product has additional info.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import kotlinx.coroutines.CoroutineScope

// composable — selectable product item
class ProductItemsContent(
    private val products: List<Product>,
    private val variants: List<ProductVariant>,
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val content: @Composable LazyListItemScope.(Int) -> Unit,
    private val onVariantSelected: (ProductVariant) -> Unit,
    private val onVariantsSelected: (List<ProductVariant>) -> Unit,
    private val scope: CoroutineScope,
    private val state: MutableValueState<ProductState>,
    private val viewModel: ExtrasViewModel,
) {
    @Composable
    fun LazyListItemScope.renderProductItem(id: Int) {
        // id must be a valid index into products, or this throws IndexOutOfBoundsException.
        val item = products[id]
        // The launcher is built on every render, even when the product has no additional info and
        // it goes unused.
        val onSelected = ProductInfoClickLauncher(product = item, scope, state, viewModel)

        // keep only the variants that belong to this product
        val propertyVariants = mutableListOf<ProductVariant>()
        // A variant matches only when productId and key are both equal. The break adds each
        // variant at most once, and the result keeps the order of variants. For example, variants
        // [A, B, C] with only C and A in item.variants gives [A, C].
        for (v in variants) {
            for (av in item.variants) {
                if (av.productId == v.productId && av.key == v.key) {
                    propertyVariants.add(v)
                    break
                }
            }
        }

        SelectableExtraCard(
            item = item,
            allVariants = propertyVariants,
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            content = content,
            onAdditionalInfoClick = when (item.additionalInfo) {
                null -> null
                else -> onSelected
            },
            onNoVariantSelected = onVariantSelected,
            onMultipleVariantSelected = onVariantsSelected,
        )
    }
}
