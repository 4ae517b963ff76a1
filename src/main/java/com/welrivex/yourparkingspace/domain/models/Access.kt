/*
 * Parcelable set of optional access details: a QrCode and three strings, each null by default.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Access(
    val qrCode: QrCode? = null,
    val accessCode: String? = null,
    val anpr: String? = null,
    val creditCard: String? = null
) : Parcelable
