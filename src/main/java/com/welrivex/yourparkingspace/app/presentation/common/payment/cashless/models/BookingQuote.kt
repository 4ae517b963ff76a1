/*
 * Holds one checkout price quote for display: each price comes as a Double amount, a formatted
 * String and its own loading flag. By default the booking price, service fee and total are
 * loading, while the discount fields are null and not loading. @Parcelize makes the whole quote
 * Parcelable.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingQuote(
    val bookingType: BookingType = BookingType.Uninitialised,
    val bookingPriceAmount: Double = 0.0,
    val bookingPrice: String = "",
    val bookingPriceLoading: Boolean = true,
    val serviceFeeAmount: Double = 0.0,
    val serviceFee: String = "",
    val serviceFeeLoading: Boolean = true,
    val discountSaving: String? = null,
    val discountAmount: String? = null,
    val discountLoading: Boolean = false,
    val preDiscountServiceFee: String? = null,
    val preDiscountTotalAmount: Double? = null,
    val preDiscountTotal: String? = null,
    val preDiscountTotalLoading: Boolean = false,
    val totalDueAmount: Double = 0.0,
    val totalDue: String = "",
    val totalDueLoading: Boolean = true,
    val errorMessage: String? = null,
    val selectedPromoCodeInvalid: Boolean = false,
    val productVariants: List<ProductVariant> = emptyList(),
    val totalProductsValue: Double = 0.0,
) : Parcelable {
    companion object {
        /**
         * Unlike the null/false defaults, this sets the discount and pre-discount total to empty
         * strings with loading true, so those rows read as in progress.
         */
        val LoadingDiscountPlaceholderQuote = BookingQuote(
            discountAmount = "",
            discountLoading = true,
            preDiscountTotal = "",
            preDiscountTotalLoading = true,
        )
    }
}
