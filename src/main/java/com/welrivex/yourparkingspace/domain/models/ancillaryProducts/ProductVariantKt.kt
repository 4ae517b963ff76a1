/*
 * Extension helpers that turn a list of chosen variants into a total and a booking quote.
 */
@file:JvmName("ProductVariantKt")

package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.updateBookingQuoteWithSelectedVariants
import com.welrivex.yourparkingspace.utils.toPounds
import java.text.NumberFormat

/**
 * Variants without a price are skipped, and an empty result gives 0.0. For example, prices 500 and
 * 300 plus a fee of 100 sum to 900 before toPounds.
 */
fun List<ProductVariant>.totalValue(): Double =
    mapNotNull { variant ->
        variant.price?.value?.plus(variant.getConvenienceFee()?.value ?: 0)
    }
        .reduceOrNull { acc, value ->
            acc + value
        }
        ?.toPounds() ?: 0.0

/**
 * Each call starts from a new default BookingQuote.
 */
fun List<ProductVariant>.toBookingQuote(priceFormat: NumberFormat): BookingQuote {
    return BookingQuote().updateBookingQuoteWithSelectedVariants(
        selectedProductVariants = this,
        priceFormat = priceFormat
    )
}
