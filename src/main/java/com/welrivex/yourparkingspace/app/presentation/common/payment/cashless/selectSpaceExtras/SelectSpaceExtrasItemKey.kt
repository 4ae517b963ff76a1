/*
 * Turns a list index into an item key by applying the key function to the product at that index,
 * which must be in range.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

private class SelectSpaceExtrasItemKey(
    private val key: (item: Product) -> Any,
    private val items: List<Product>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
