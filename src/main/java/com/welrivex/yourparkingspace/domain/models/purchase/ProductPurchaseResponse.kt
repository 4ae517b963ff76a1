/*
 * Product purchase result holding purchased variants, which default to empty, plus an action flag,
 * a nullable payment intent client secret and a nullable biller id.
 */
package com.welrivex.yourparkingspace.domain.models.purchase

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant

data class ProductPurchaseResponse(
    val data: List<PurchasedProductVariant> = emptyList(),
    val requiresAction: Boolean,
    val paymentIntentClientSecret: String?,
    val billerId: Long?
)
