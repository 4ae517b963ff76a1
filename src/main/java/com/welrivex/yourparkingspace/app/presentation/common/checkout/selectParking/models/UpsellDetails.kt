/*
 * Parcelable upsell offer holding the quote, its price text and flags that choose whether the
 * call-to-action shows the price difference or more text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.quotes.UpsellQuote
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpsellDetails(
    val quote: UpsellQuote,
    val upsellPriceText: String,
    val usePriceDiffOnCta: Boolean,
    val useMoreTextOnCta: Boolean,
) : Parcelable
