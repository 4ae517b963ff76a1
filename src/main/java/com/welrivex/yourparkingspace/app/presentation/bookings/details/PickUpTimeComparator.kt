/*
 * Orders purchased product variants by the pick-up time of their Uber product data. Variants
 * holding any other product data compare as null, and compareValues places null before any
 * non-null time, so those variants sort first.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import kotlin.comparisons.compareValues

class PickUpTimeComparator : Comparator<PurchasedProductVariantFull> {
    override fun compare(o1: PurchasedProductVariantFull, o2: PurchasedProductVariantFull): Int =
        compareValues(
            (o1.productData as? PurchasedProductData.PurchasedUberProductData)?.pickUpTime,
            (o2.productData as? PurchasedProductData.PurchasedUberProductData)?.pickUpTime
        )
}
