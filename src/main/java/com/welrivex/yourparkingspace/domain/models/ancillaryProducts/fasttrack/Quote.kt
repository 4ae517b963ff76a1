package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Price of a fast track quote in minor units (pence); value is null when unpriced.
 */
@Parcelize
data class Quote(
    val currency: String,
    val value: Int?
) : Parcelable
