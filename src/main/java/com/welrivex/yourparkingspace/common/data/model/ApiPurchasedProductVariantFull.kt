/*
 * Holds one purchased product variant as Moshi decodes it from JSON and turns it into the domain
 * PurchasedProductVariantFull. The @Json annotations map snake_case keys onto camelCase
 * properties. Data flows one way: the decoded API model goes in and a domain object comes out of
 * toPurchasedProductVariantFull.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.squareup.moshi.Json
import java.util.Date

/**
 * The JSON key product_key fills variantKey, not a property named productKey, so renaming either
 * side means updating the annotation too.
 */
data class ApiPurchasedProductVariantFull(
    val id: Int,
    @Json(name = "product_id") val productId: String,
    @Json(name = "product_key") val variantKey: String,
    @Json(name = "purchased_product_id") val purchasedProductId: String,
    val name: String,
    val price: Double,
    @Json(name = "used_at") val usedAt: Date?,
    @Json(name = "refund_requested_at") val refundRequestedAt: Date?,
    @Json(name = "refunded_at") val refundedAt: Date?,
    val configurable: Boolean,
    val cancelable: Boolean,
    @Json(name = "refundable_product") val refundableProduct: Boolean,
    val editable: Boolean,
    @Json(name = "product_data") val productData: ApiResponseProductData?,
    val links: List<ApiProductLink>?
) {
    /**
     * Copies each scalar field one to one. A missing productData stays null after conversion, but
     * a missing links array becomes an empty list, so callers of the domain object never need to
     * null-check links.
     */
    fun toPurchasedProductVariantFull(): PurchasedProductVariantFull {
        return PurchasedProductVariantFull(
            id = id,
            productId = productId,
            variantKey = variantKey,
            purchasedProductId = purchasedProductId,
            name = name,
            price = price,
            usedAt = usedAt,
            refundRequestedAt = refundRequestedAt,
            refundedAt = refundedAt,
            configurable = configurable,
            cancelable = cancelable,
            refundableProduct = refundableProduct,
            editable = editable,
            productData = productData?.toPurchasedProductData(),
            links = links?.map { apiProductLink ->
                apiProductLink.toProductLink()
            } ?: emptyList()
        )
    }
}
