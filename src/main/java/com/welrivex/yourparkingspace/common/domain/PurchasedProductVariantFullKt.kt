/*
 * Filters purchased variants for active airport-lounge and fast-track purchases, and turns lounge
 * purchases into barcode records. A variant counts only when its variantKey equals the matching
 * ConfigurableProduct key and isActive is true. A refund request or a completed refund therefore
 * excludes it.
 */
@file:JvmName("PurchasedProductVariantFullKt")

package com.welrivex.yourparkingspace.common.domain

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ConfigurableProduct
import unnamed.LoungeBarcodeData

fun List<PurchasedProductVariantFull>.activeAirportLounges(): List<PurchasedProductVariantFull> {
    return filter { it.variantKey == ConfigurableProduct.HE_AIRPORT_LOUNGES.key && it.isActive }
}

/**
 * Skips lounges whose data is another subtype or whose barcodeUrl is null. A missing lounge name
 * becomes an empty string. The guest count sums adults, children and infants, so 2 + 1 + 1 gives
 * 4.
 */
fun List<PurchasedProductVariantFull>.airportLoungeBarcodes(): List<LoungeBarcodeData> {
    return activeAirportLounges()
        .mapNotNull { it.productData as? PurchasedProductData.PurchasedAirportLoungeProductData }
        .mapNotNull { productData ->
            productData.barcodeUrl?.let {
                LoungeBarcodeData(
                    productData.arrival,
                    productData.lounge?.loungeName.orEmpty(),
                    productData.airportNameAndCode,
                    it,
                    productData.numAdults + productData.numChildren + productData.numInfants,
                )
            }
        }
}

/**
 * Uses the same test as activeAirportLounges, but stops at the first match instead of building a
 * list.
 */
fun List<PurchasedProductVariantFull>.hasActiveAirportLounges(): Boolean {
    return any { it.variantKey == ConfigurableProduct.HE_AIRPORT_LOUNGES.key && it.isActive }
}

fun List<PurchasedProductVariantFull>.hasActiveFastTrack(): Boolean {
    return any { it.variantKey == ConfigurableProduct.HE_FAST_TRACK_SECURITY.key && it.isActive }
}
