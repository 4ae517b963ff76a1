/*
 * Builds sample ProductVariant objects for the ancillary product mocks. MockProductVariant maps
 * its parameters onto the constructor, taking price and status from the shared private defaults
 * unless given. MockProductVariants calls it once per index, numbering key, name and description
 * and raising the price with the index, so variants in one list differ in price.
 */
package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.domain.models.ImageUrls
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue

/**
 * productName repeats the variant name, and fromPrice is left empty.
 */
fun MockProductVariant(
    productId: String = "product_id",
    key: String = "product_variant_key",
    name: String = "Product Variant Name",
    description: String = "This is a mock product variant! Holy smokes!! This is so cool!! I love mock product variants!",
    imageUrls: ImageUrls? = null,
    price: MonetaryValue = mockMonetaryValue,
    status: String = mockStatus,
    productConfiguration: ProductConfiguration? = null,
    convenienceFeePrice: Double? = null,
    selectedByDefault: Boolean = false,
): ProductVariant = ProductVariant(
    productId = productId,
    productName = name,
    key = key,
    name = name,
    description = description,
    price = price,
    fromPrice = null,
    status = status,
    imageUrls = imageUrls,
    convenienceFeePrice = convenienceFeePrice,
    productConfiguration = productConfiguration,
    selectedByDefault = selectedByDefault,
)

/**
 * Each price is a copy of the example value with the index added to its value, so three variants
 * cost one, two and three more than the example; a quantity below 1 gives an empty list.
 */
fun MockProductVariants(
    quantity: Int,
    status: String = mockStatus,
    productId: String = "product_id",
) = (1..quantity).map {
    MockProductVariant(
        productId = productId,
        key = "product_variant_key_$it",
        name = "Product Variant Name $it",
        description = "This is mock product variant $it! Holy smokes!! This is so cool!! " +
                "I love product variant $it!",
        price = mockMonetaryValue.copy(
            value = mockMonetaryValue.value.plus(it),
        ),
        status = status,
    )
}

/**
 * Status given to every variant unless a caller passes another.
 */
private const val mockStatus = "active"

/**
 * Starting point for all default and numbered variant prices.
 */
private val mockMonetaryValue = MonetaryValue.Example
