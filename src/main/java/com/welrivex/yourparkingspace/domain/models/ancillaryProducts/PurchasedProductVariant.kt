package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * An extra bought with a booking, as listed in the booking's "products".
 */
@Parcelize
data class PurchasedProductVariant(
    val productId: String,
    val variantKey: String,
    val name: String,
    val price: Double,
    val usedAt: Date?,
    val refundedAt: Date?,
    val cancelable: Boolean,
    val editable: Boolean,
    val priorityProduct: Boolean
) : Parcelable
