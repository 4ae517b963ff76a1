/*
 * Builds the lazy list content for choosing extras: one SpaceExtra row for each available product,
 * then a trailing 20 dp spacer. Each row receives only the selected variants that belong to its
 * own product, along with the shared add and remove callbacks. Row count follows
 * availableProducts, so an empty list still shows the spacer.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

private class SelectSpaceExtrasLazyContent(
    private val availableProducts: List<Product>,
    private val selectedVariants: List<ProductVariant>,
    private val onAddVariant: (ProductVariant) -> Unit,
    private val onRemoveVariant: (ProductVariant) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        // With key null, Compose keys rows by position, so any remembered row state follows the
        // index rather than the product.
        items(
            count = availableProducts.size,
            key = null
        ) { index ->
            val product = availableProducts[index]
            // Example: selected [A, C] with product variants [A, B] gives [A], kept in the order
            // of selectedVariants.
            val selected = selectedVariants.filter { it in product.variants }
            SpaceExtra(
                product,
                selected,
                onAddVariant,
                onRemoveVariant,
                Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp)
            )
        }

        item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
