/*
 * Composable that draws one product's logo with the view model's currency formatter and the
 * product's style; its info action opens that product's info.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.compose.runtime.Composable
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import unnamed.ProductLogo

class ProductLogoContent(
    private val product: Product,
    private val fragment: SpaceSheetFragment,
) {

    @Composable
    fun Content() {
        // Missing image URLs or a missing logo become an empty string rather than null.
        ProductLogo(
            imageUrl = product.imageUrls?.logo.orEmpty(),
            formatCurrency = SpaceSheetFragment.getViewModelOf(fragment).currencyFormatter,
            style = product.style,
            showInfoDialog = ProductActionLambda(fragment, product)
        )
    }
}
