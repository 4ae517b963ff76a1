/*
 * Carries a lounge's nullable accessibility flag and message, parcelable so it can travel in
 * Android bundles.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportLoungeAccessibility(
    val accessible: Boolean?,
    val message: String?
) : Parcelable
