/*
 * Gives a lounge menu as one nullable string each for drinks, extras and food, unlike the per-item
 * lists in AirportLoungeIncluded.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportLoungeMenu(
    val drinks: String?,
    val extras: String?,
    val food: String?
) : Parcelable
