package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.totalValue

import java.text.NumberFormat

/**
 * The variants' value is added on top of the current totals, while the list replaces the stored
 * one, so the amounts stay right only if none of these variants is already counted.
 */
fun BookingQuote.updateBookingQuoteWithSelectedVariants(
    selectedProductVariants: List<ProductVariant>,
    priceFormat: NumberFormat
): BookingQuote {
    val selectedProductVariantsValue = selectedProductVariants.totalValue()
    // A null pre-discount total stays null, and so does its formatted text.
    val preDiscountTotalAmount = preDiscountTotalAmount?.plus(selectedProductVariantsValue)
    val totalDueAmount = totalDueAmount + selectedProductVariantsValue
    val publicPreDiscountTotalAmount = preDiscountTotalAmount?.let(priceFormat::format)
    val publicTotalDueAmount = priceFormat.format(totalDueAmount)

    return copy(
        preDiscountTotalAmount = preDiscountTotalAmount,
        formattedPreDiscountTotalAmount = publicPreDiscountTotalAmount,
        totalDueAmount = totalDueAmount,
        formattedTotalDueAmount = publicTotalDueAmount,
        selectedProductVariants = selectedProductVariants,
        selectedProductVariantsValue = selectedProductVariantsValue
    )
}

fun BookingQuote.removeProducts(
    key: String,
    priceFormat: NumberFormat
): BookingQuote {
    // Every variant with this key is removed; the second list holds them all and the first keeps
    // the rest.
    val (retainedProductVariants, unwantedProductVariants) = selectedProductVariants.partition {
        it.key != key
    }
    // Only the removed value is subtracted: a due total of 20.0 with 5.0 removed becomes 15.0. No
    // match leaves both totals unchanged.
    val selectedProductVariantsValue = unwantedProductVariants.totalValue()
    val totalDueAmount = totalDueAmount - selectedProductVariantsValue
    val preDiscountTotalAmount = preDiscountTotalAmount?.minus(selectedProductVariantsValue)
    // The stored value is recomputed from the kept variants, not reduced by subtraction.
    val remainingProductVariantsValue = retainedProductVariants.totalValue()

    val publicPreDiscountTotalAmount = preDiscountTotalAmount?.let(priceFormat::format)
    val publicTotalDueAmount = priceFormat.format(totalDueAmount)

    return copy(
        preDiscountTotalAmount = preDiscountTotalAmount,
        formattedPreDiscountTotalAmount = publicPreDiscountTotalAmount,
        totalDueAmount = totalDueAmount,
        formattedTotalDueAmount = publicTotalDueAmount,
        selectedProductVariants = retainedProductVariants,
        selectedProductVariantsValue = remainingProductVariantsValue
    )
}
