/*
 * Holds one checkout price state for the parking selection: each price line keeps a raw Double for
 * arithmetic, a formatted String for display and a loading flag. The class parcels itself by hand,
 * so writeToParcel and CREATOR must read and write fields in the same order. Two extension
 * functions add or remove ancillary product variants. Each adjusts the total due and the optional
 * pre-discount total by the variants' value, reformats both with the caller's NumberFormat and
 * returns a copy.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.totalValue

import java.text.NumberFormat
import kotlinx.parcelize.parcelableCreator

/**
 * With the defaults, booking price, service fee and total due are flagged as loading with no
 * amounts, while discount and pre-discount total are not loading. totalDue is the only non-null
 * display string and starts empty.
 */
data class BookingQuote(
    val bookingType: BookingType = BookingType.Uninitialised,
    val bookingPriceAmount: Double = 0.0,
    val bookingPrice: String? = null,
    val bookingPriceLoading: Boolean = true,
    val serviceFeeAmount: Double = 0.0,
    val serviceFee: String? = null,
    val serviceFeeLoading: Boolean = true,
    val percentageDiscountText: String? = null,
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
    val promoCodeErrorMessage: String? = null,
    val selectedProductVariants: List<ProductVariant> = emptyList(),
    val selectedProductVariantsTotalValue: Double = 0.0,
    val arrangementFeeAmount: Double = 0.0,
    val arrangementFee: String? = null
) : Parcelable {

    companion object {
        /**
         * Marks the discount and pre-discount total lines as loading while every other field keeps
         * its default. Their display strings are set to empty instead of null.
         */
        val loadingDiscountPlaceholderQuote = BookingQuote(
            discountAmount = "",
            discountLoading = true,
            preDiscountTotal = "",
            preDiscountTotalLoading = true
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingQuote> {
            // Reads fields in exactly the order writeToParcel writes them, so a field added to one
            // side must go in the same position on the other. Booleans arrive as ints, and any
            // nonzero value reads as true.
            override fun createFromParcel(parcel: Parcel): BookingQuote {
                return BookingQuote(
                    bookingType = BookingType.CREATOR.createFromParcel(parcel),
                    bookingPriceAmount = parcel.readDouble(),
                    bookingPrice = parcel.readString(),
                    bookingPriceLoading = parcel.readInt() != 0,
                    serviceFeeAmount = parcel.readDouble(),
                    serviceFee = parcel.readString(),
                    serviceFeeLoading = parcel.readInt() != 0,
                    percentageDiscountText = parcel.readString(),
                    discountAmount = parcel.readString(),
                    discountLoading = parcel.readInt() != 0,
                    preDiscountServiceFee = parcel.readString(),
                    preDiscountTotalAmount = if (parcel.readInt() != 0) {
                        // Reached only when the presence flag is 1. When the writer stored 0 it
                        // wrote no double, so none may be read here.
                        parcel.readDouble()
                    } else null,
                    preDiscountTotal = parcel.readString(),
                    preDiscountTotalLoading = parcel.readInt() != 0,
                    totalDueAmount = parcel.readDouble(),
                    totalDue = parcel.readString()!!,
                    totalDueLoading = parcel.readInt() != 0,
                    errorMessage = parcel.readString(),
                    selectedPromoCodeInvalid = parcel.readInt() != 0,
                    promoCodeErrorMessage = parcel.readString(),
                    selectedProductVariants = mutableListOf<ProductVariant>().apply {
                        // The writer puts a count first, so this reads that many variants with
                        // ProductVariant's generated creator. An empty list round-trips as a
                        // single 0.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<ProductVariant>().createFromParcel(parcel))
                        }
                    },
                    selectedProductVariantsTotalValue = parcel.readDouble(),
                    arrangementFeeAmount = parcel.readDouble(),
                    arrangementFee = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BookingQuote?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each Boolean is written as 1 or 0 so that createFromParcel can read it with readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bookingType.writeToParcel(parcel, flags)
        parcel.writeDouble(bookingPriceAmount)
        parcel.writeString(bookingPrice)
        parcel.writeInt(if (bookingPriceLoading) 1 else 0)
        parcel.writeDouble(serviceFeeAmount)
        parcel.writeString(serviceFee)
        parcel.writeInt(if (serviceFeeLoading) 1 else 0)
        parcel.writeString(percentageDiscountText)
        parcel.writeString(discountAmount)
        parcel.writeInt(if (discountLoading) 1 else 0)
        parcel.writeString(preDiscountServiceFee)
        // A presence int goes before the optional double because a nullable Double has no direct
        // parcel form.
        if (preDiscountTotalAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(preDiscountTotalAmount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(preDiscountTotal)
        parcel.writeInt(if (preDiscountTotalLoading) 1 else 0)
        parcel.writeDouble(totalDueAmount)
        parcel.writeString(totalDue)
        parcel.writeInt(if (totalDueLoading) 1 else 0)
        parcel.writeString(errorMessage)
        parcel.writeInt(if (selectedPromoCodeInvalid) 1 else 0)
        parcel.writeString(promoCodeErrorMessage)

        // The size prefix tells the reader how many variant records follow.
        parcel.writeInt(selectedProductVariants.size)
        selectedProductVariants.forEach { variant ->
            variant.writeToParcel(parcel, flags)
        }

        parcel.writeDouble(selectedProductVariantsTotalValue)
        parcel.writeDouble(arrangementFeeAmount)
        parcel.writeString(arrangementFee)
    }
}

/**
 * The value of the whole passed list is added to the current totals, and the list replaces the
 * stored selectedProductVariants. For example, with totalDueAmount 20.0 and variants worth 5.0,
 * totalDueAmount becomes 25.0 and totalDue is its formatted form. A null preDiscountTotalAmount
 * stays null, so preDiscountTotal becomes null as well.
 */
fun BookingQuote.updateBookingQuoteWithSelectedVariants(
    selectedProductVariants: List<ProductVariant>,
    priceFormat: NumberFormat
): BookingQuote {
    val selectedProductVariantsValue = selectedProductVariants.totalValue()
    val preDiscountTotalAmount = preDiscountTotalAmount?.plus(selectedProductVariantsValue)
    val totalDueAmount = totalDueAmount + selectedProductVariantsValue
    val publicPreDiscountTotalAmount = preDiscountTotalAmount?.let(priceFormat::format)
    val publicTotalDueAmount = priceFormat.format(totalDueAmount)

    return copy(
        preDiscountTotalAmount = preDiscountTotalAmount,
        preDiscountTotal = publicPreDiscountTotalAmount,
        totalDueAmount = totalDueAmount,
        totalDue = publicTotalDueAmount,
        selectedProductVariants = selectedProductVariants,
        selectedProductVariantsTotalValue = selectedProductVariantsValue
    )
}

/**
 * Drops every stored variant whose key equals key; partition keeps the rest in their original
 * order. The totals fall by the value of the removed variants. For example, with variants worth
 * 3.0 and 2.0 where the second matches, a totalDueAmount of 25.0 becomes 23.0.
 */
fun BookingQuote.removeProducts(
    key: String,
    priceFormat: NumberFormat
): BookingQuote {
    val (retainedProductVariants, unwantedProductVariants) = selectedProductVariants.partition {
        it.key != key
    }
    val selectedProductVariantsValue = unwantedProductVariants.totalValue()
    val totalDueAmount = totalDueAmount - selectedProductVariantsValue
    val preDiscountTotalAmount = preDiscountTotalAmount?.minus(selectedProductVariantsValue)
    // The stored variants value is recomputed from the retained list rather than reduced, so in
    // the example above it becomes 3.0.
    val remainingProductVariantsValue = retainedProductVariants.totalValue()

    val publicPreDiscountTotalAmount = preDiscountTotalAmount?.let(priceFormat::format)
    val publicTotalDueAmount = priceFormat.format(totalDueAmount)

    return copy(
        preDiscountTotalAmount = preDiscountTotalAmount,
        preDiscountTotal = publicPreDiscountTotalAmount,
        totalDueAmount = totalDueAmount,
        totalDue = publicTotalDueAmount,
        selectedProductVariants = retainedProductVariants,
        selectedProductVariantsTotalValue = remainingProductVariantsValue
    )
}
