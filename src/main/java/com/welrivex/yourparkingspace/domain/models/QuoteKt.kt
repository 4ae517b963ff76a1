/*
 * Converts domain quotes into BookingQuote display models, formatting each amount with the
 * caller's NumberFormat and setting every loading flag to false. toBookingQuote and
 * toExpressBookingQuote read value, fee and product total from the quote itself. ReferralQuote has
 * no product total or earlier fee, so toDiscountedBookingQuote takes both from the caller and
 * reports pre-discount and discounted totals side by side.
 */
@file:JvmName("QuoteKt")

package com.welrivex.yourparkingspace.domain.models

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import java.text.NumberFormat

/**
 * Creates a basic booking quote, with no discount applied.
 */
fun Quote.toBookingQuote(
    bookingType: BookingType,
    selectedPromoCodeInvalid: Boolean?,
    priceFormat: NumberFormat,
): BookingQuote {
    // The total is value plus service fee plus product total, so a value of 10.00, a fee of 1.50
    // and products of 2.00 give 13.50. A null selectedPromoCodeInvalid becomes false for
    // hasPromoCode.
    return BookingQuote(
        bookingType = bookingType,
        netPrice = value,
        netPriceFormatted = priceFormat.format(this.value),
        netPriceLoading = false,
        serviceFee = this.serviceFee,
        serviceFeeFormatted = priceFormat.format(serviceFee),
        serviceFeeLoading = false,
        hasPromoCode = selectedPromoCodeInvalid ?: false,
        totalPrice = this.value + this.serviceFee + this.totalProductsValue,
        totalPriceFormatted = priceFormat.format(this.value + serviceFee + this.totalProductsValue),
        totalPriceLoading = false,
        totalProductsValue = this.totalProductsValue
    )
}

/**
 * Creates a discounted  booking quote from a referral quote.
 */
fun ReferralQuote.toDiscountedBookingQuote(
    bookingType: BookingType,
    preDiscountServiceFee: Double,
    totalProductsValue: Double,
    priceFormat: NumberFormat,
): BookingQuote {
    // The discount is the earlier price minus the referral price, so oldPrice 12.00 and value 9.00
    // give 3.00, which is displayed as "-" before the formatted 3.00.
    val totalDiscountValue = oldPrice - value
    // Net price shows oldPrice while the totals differ. With oldPrice 12, value 9, fee 1,
    // pre-discount fee 1.50 and products 2, the pre-discount total is 15.50 and the total is 12.
    // The pre-discount fee string is set only when that fee exceeds the current one, otherwise it
    // is null.
    return BookingQuote(
        bookingType = bookingType,
        netPrice = oldPrice,
        netPriceFormatted = priceFormat.format(oldPrice),
        netPriceLoading = false,
        serviceFee = serviceFee,
        serviceFeeFormatted = priceFormat.format(serviceFee),
        serviceFeeLoading = false,
        discountedTotalValueFormatted = "-${priceFormat.format(totalDiscountValue)}",
        preDiscountTotalPrice = oldPrice + preDiscountServiceFee + totalProductsValue,
        preDiscountTotalPriceFormatted = priceFormat.format(oldPrice + preDiscountServiceFee + totalProductsValue),
        totalPrice = value + serviceFee + totalProductsValue,
        totalPriceFormatted = priceFormat.format(value + serviceFee + totalProductsValue),
        totalPriceLoading = false,
        preDiscountServiceFee = if (preDiscountServiceFee > serviceFee) priceFormat.format(preDiscountServiceFee) else null,
        totalProductsValue = totalProductsValue
    )
}

/**
 * Creates a booking quote for the express booking flow.
 */
fun Quote.toExpressBookingQuote(
    bookingType: BookingType,
    priceFormat: NumberFormat,
    selectedPromoCodeInvalid: Boolean?,
): BookingQuote {
    // Gives the same BookingQuote as toBookingQuote for the same inputs; only the parameter order
    // differs.
    return BookingQuote(
        bookingType = bookingType,
        netPrice = value,
        netPriceFormatted = priceFormat.format(this.value),
        netPriceLoading = false,
        serviceFee = serviceFee,
        serviceFeeFormatted = priceFormat.format(serviceFee),
        serviceFeeLoading = false,
        hasPromoCode = selectedPromoCodeInvalid ?: false,
        totalPrice = this.value + this.serviceFee + this.totalProductsValue,
        totalPriceFormatted = priceFormat.format(this.value + this.serviceFee + this.totalProductsValue),
        totalPriceLoading = false,
        totalProductsValue = totalProductsValue
    )
}
