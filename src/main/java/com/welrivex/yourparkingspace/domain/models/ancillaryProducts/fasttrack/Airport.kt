package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The airport a fast track product is for, by IATA code and display name.
 */
@Parcelize
data class Airport(
    val code: String = "",
    val name: String = ""
) : Parcelable
