/*
 * Turns any Quote into a BookingQuote for checkout display. Each raw amount is paired with its
 * NumberFormat text, and all three loading flags are set to false.
 */
@file:JvmName("QuoteKt")

package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.totalValue
import java.text.NumberFormat

fun Quote.toBookingQuote(
    bookingType: BookingType,
    selectedPromoCodeInvalid: Boolean?,
    promoCodeErrorMessage: String? = null,
    priceFormat: NumberFormat,
    selectedProductVariants: List<ProductVariant> = emptyList()
): BookingQuote {
    // The product total comes from the selected variants, not from the quote's totalProductsValue,
    // so an empty list adds zero to the total.
    val totalProductsValueForBooking = selectedProductVariants.totalValue()
    // Total due is value plus service fee plus products; for example, 10.0 + 1.5 + 2.0 gives 13.5.
    // A null promo-invalid flag becomes false.
    return BookingQuote(
        bookingType = bookingType,
        bookingPriceAmount = value,
        bookingPrice = priceFormat.format(value),
        bookingPriceLoading = false,
        serviceFeeAmount = serviceFee,
        serviceFee = priceFormat.format(serviceFee),
        serviceFeeLoading = false,
        totalDueAmount = value + serviceFee + totalProductsValueForBooking,
        totalDue = priceFormat.format(value+serviceFee+totalProductsValueForBooking),
        totalDueLoading = false,
        selectedPromoCodeInvalid = selectedPromoCodeInvalid ?: false,
        promoCodeErrorMessage = promoCodeErrorMessage,
        selectedProductVariants = selectedProductVariants,
        selectedProductVariantsTotalValue = totalProductsValueForBooking
    )
}
