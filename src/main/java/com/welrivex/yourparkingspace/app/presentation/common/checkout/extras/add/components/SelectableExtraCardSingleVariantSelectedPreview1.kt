/*
 * Preview of SelectableExtraCard built from the uber() sample Product and ProductVariant, with
 * that variant passed as the selected one and every callback left empty, so the card renders in
 * its selected state without side effects.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

@Preview
@Composable
private fun SelectableExtraCardSingleVariantSelectedPreview() {
    SelectableExtraCard(
        product = Product.uber(),
        selectedVariant = ProductVariant.uber(),
        onVariantSelected = { _: Product, _: ProductVariant, _: Boolean, _: Int? -> },
        onClick = {},
        onVariantRemoved = { _: ProductVariant -> }
    )
}
