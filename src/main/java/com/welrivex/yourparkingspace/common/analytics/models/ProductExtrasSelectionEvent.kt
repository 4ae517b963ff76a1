/*
 * Carries one extras selection's product, variant, currency and price as strings, each defaulting
 * to empty.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class ProductExtrasSelectionEvent(
        val productId: String = "",
        val variantKey: String = "",
        val variantName: String = "",
        val productName: String = "",
        val currency: String = "",
        val price: String = ""
)
