/*
 * Builds sample Product objects from fixed defaults that any named argument can replace.
 * MockProduct passes each parameter straight to the Product constructor, except links, which
 * always comes from the shared mockProductLinks list. MockProducts repeats MockProduct for each
 * index, numbering id, key and name while passing parking type and variants through. The private
 * defaults at the bottom are built once, when the file's values are initialised, so every product
 * built with them shares the same list instances.
 */
package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ImageUrls
import com.welrivex.yourparkingspace.domain.models.Style
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductAdditionalInfo
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

fun MockProduct(
    id: String = "product_id",
    key: String = "product_key",
    name: String = "Product Name",
    description: String = "This is an example product holy smokes!! This is so cool I love products!",
    imageUrls: ImageUrls? = null,
    additionalInfo: ProductAdditionalInfo? = MockProductAdditionalInfo(),
    parkingType: List<ProductParkingType> = mockParkingType,
    variants: List<ProductVariant> = mockVariants,
    maxSelectableVariants: Int? = null,
    style: Style? = null,
) = Product(
    id = id,
    key = key,
    name = name,
    description = description,
    parkingType = parkingType,
    imageUrls = imageUrls,
    variants = variants,
    additionalInfo = additionalInfo,
    maxSelectableVariants = maxSelectableVariants,
    style = style,
    links = mockProductLinks,
)

/**
 * A quantity below 1 gives an empty list, because 1..quantity is then empty; quantity 2 gives ids
 * product_id_1 and product_id_2.
 */
fun MockProducts(
    quantity: Int,
    parkingType: List<ProductParkingType> = mockParkingType,
    variants: List<ProductVariant> = mockVariants,
) = (1..quantity).map {
    MockProduct(
        id = "product_id_$it",
        key = "key_$it",
        name = "Product Name $it",
        parkingType = parkingType,
        variants = variants,
    )
}

fun MockProductLinks(
    quantity: Int,
) = (1..quantity).map {
    ProductLink(
        link = "www.sample-site.example/link$it",
        text = "Link$it",
    )
}

private val mockParkingType = listOf(ProductParkingType.ParkNow)

private val mockVariants = MockProductVariants(quantity = 3)

/**
 * Shared by every MockProduct, since the builder takes no links parameter.
 */
private val mockProductLinks = MockProductLinks(3)
