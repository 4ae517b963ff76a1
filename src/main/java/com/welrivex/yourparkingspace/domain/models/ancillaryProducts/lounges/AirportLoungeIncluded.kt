/*
 * Lists a lounge's included drinks, extras and food; each list may be null rather than empty.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportLoungeIncluded(
    val drinks: List<String>?,
    val extras: List<String>?,
    val food: List<String>?
) : Parcelable
