/*
 * Parcelable product record for analytics; every field defaults to empty text or a null price, so
 * it can be built empty.
 */
package com.welrivex.yourparkingspace.common.analytics.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectionProduct(
        val productId: String = "",
        val variantKey: String = "",
        val variantName: String = "",
        val productName: String = "",
        val currency: String = "",
        val price: Double? = null
) : Parcelable
