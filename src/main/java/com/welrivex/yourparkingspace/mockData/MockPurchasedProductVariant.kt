/*
 * Builds sample PurchasedProductVariant objects. The list builder numbers only key and name from
 * 1, so every item keeps the default product id, the price of 0.2 and null usedAt and refundedAt
 * dates.
 */
package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant
import java.util.Date

/**
 * A cancelable, editable, non-priority variant.
 */
fun MockPurchasedProductVariant(
    productId: String = "mock_purchased_product_id",
    key: String = "purchased_product_variant_key",
    name: String = "Purchased Product Variant Name",
    price: Double = 0.2,
    usedAt: Date? = null,
    refundedAt: Date? = null,
) = PurchasedProductVariant(
    productId = productId,
    variantKey = key,
    name = name,
    price = price,
    usedAt = usedAt,
    refundedAt = refundedAt,
    cancelable = true,
    editable = true,
    priorityProduct = false,
)

/**
 * A quantity below 1 gives an empty list, since the range 1..quantity is then empty.
 */
fun MockPurchasedProductVariants(
    quantity: Int,
) = (1..quantity).map {
    MockPurchasedProductVariant(
        key = "purchased_product_variant_key_$it",
        name = "Purchased Product Variant Name $it",
    )
}
