/*
 * Parcelable price entry for one product variant, in which the value and the convenience fee may
 * be null.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductVariantQuote(
    val productId: String,
    val key: String,
    val value: Double?,
    val convenienceFee: Double?
): Parcelable
