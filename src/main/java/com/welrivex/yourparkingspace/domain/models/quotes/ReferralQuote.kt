/*
 * Models a voucher-discounted price and turns it into a BookingQuote that shows the undiscounted
 * price, the discount and the discounted total side by side. ReferralQuote does not extend Quote,
 * so it has its own conversion instead of toBookingQuote.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.voucher.AppliedVoucher
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.totalValue
import java.text.NumberFormat

/**
 * The conversion below treats oldPrice as the pre-discount price and value as the discounted
 * price.
 */
data class ReferralQuote(
    val oldPrice: Double,
    val value: Double,
    val serviceFee: Double,
    val arrangementFee: Double,
    val currency: Currency,
    val voucher: AppliedVoucher
)

/**
 * The caller supplies the pre-discount service fee and the percentage label, since ReferralQuote
 * stores neither.
 */
fun ReferralQuote.toDiscountedBookingQuote(
    bookingType: BookingType,
    preDiscountServiceFee: Double,
    priceFormat: NumberFormat,
    percentageDiscountText: String,
    selectedProductVariants: List<ProductVariant> = listOf()
): BookingQuote = value.let {
    /**
     * The discount is the drop from oldPrice to value; for example, 10.0 - 8.0 = 2.0, which is
     * shown as a minus-prefixed formatted string.
     */
    val calculatedDiscount = oldPrice.minus(it)
    val totalProductsValue = selectedProductVariants.totalValue()

    /**
     * The booking price shows oldPrice, and the arrangement fee is formatted but left out of both
     * totals.
     */
    BookingQuote(
        bookingType = bookingType,
        bookingPriceAmount = oldPrice,
        bookingPrice = priceFormat.format(oldPrice),
        bookingPriceLoading = false,
        serviceFeeAmount = serviceFee,
        serviceFee = priceFormat.format(serviceFee),
        serviceFeeLoading = false,
        percentageDiscountText = percentageDiscountText,
        discountAmount = "-${priceFormat.format(calculatedDiscount)}",
        preDiscountServiceFee =
            if (preDiscountServiceFee > serviceFee) {
                // The old service fee is shown only when it exceeds the current one; an equal or
                // lower value gives null.
                priceFormat.format(preDiscountServiceFee)
            } else {
                null
            },
        preDiscountTotalAmount = oldPrice
            .plus(preDiscountServiceFee)
            .plus(totalProductsValue),
        preDiscountTotal = priceFormat.format(
            oldPrice.plus(preDiscountServiceFee).plus(totalProductsValue)
        ),
        totalDueAmount = value
            .plus(serviceFee)
            .plus(totalProductsValue),
        totalDueLoading = false,
        totalDue = priceFormat.format(
            value
                .plus(serviceFee)
                .plus(totalProductsValue)
        ),
        selectedProductVariants = selectedProductVariants,
        selectedProductVariantsTotalValue = totalProductsValue,
        arrangementFeeAmount = arrangementFee,
        arrangementFee = priceFormat.format(arrangementFee)
    )
}
