/*
 * Holds a terminal's code and name as a Parcelable value generated by Parcelize.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirportLoungeTerminal(
    val code: String,
    val name: String
) : Parcelable
