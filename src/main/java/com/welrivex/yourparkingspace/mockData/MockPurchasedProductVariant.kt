package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant
import java.util.Date

/**
 * paidAt is passed on as requestedAt, and the default is the time of the call.
 */
fun MockPurchasedProductVariant(
    productId: String = "mock_purchased_product_id",
    key: String = "purchased_product_variant_key",
    name: String = "Purchased Product Variant Name",
    price: Double = 0.2,
    paidAt: Date = Date(),
    usedAt: Date? = null,
    refundedAt: Date? = null,
) = PurchasedProductVariant(
    productId = productId,
    productVariantKey = key,
    productVariantName = name,
    price = price,
    requestedAt = paidAt,
    usedAt = usedAt,
    refundedAt = refundedAt,
)

/**
 * Keys and names are numbered from 1, and all the variants share the default product id.
 */
fun MockPurchasedProductVariants(
    quantity: Int,
) = (1..quantity).map {
    MockPurchasedProductVariant(
        key = "purchased_product_variant_key_$it",
        name = "Purchased Product Variant Name $it",
    )
}
