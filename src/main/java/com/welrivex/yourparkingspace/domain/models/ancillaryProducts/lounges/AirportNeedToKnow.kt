/*
 * Holds nullable lounge notes on children, dress code and facilities, made Parcelable by
 * Parcelize.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportNeedToKnow(
    val children: String?,
    val dressCode: String?,
    val facilities: List<String>?,
) : Parcelable
