/*
 * Maps API variants to domain PurchasedProductVariant, copying every field except price, which is
 * parsed.
 */
@file:JvmName("ApiPurchasedProductVariantKt")

package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant

fun ApiPurchasedProductVariant.toDomain() = PurchasedProductVariant(
    productId = productId,
    variantKey = variantKey,
    name = name,
    price = price.toDouble(),
    usedAt = usedAt,
    refundedAt = refundedAt,
    cancelable = cancelable,
    editable = editable,
    priorityProduct = priorityProduct
)

/**
 * One unparsable price aborts the whole list.
 */
fun List<ApiPurchasedProductVariant>.toDomain(): List<PurchasedProductVariant> = map { it.toDomain() }
