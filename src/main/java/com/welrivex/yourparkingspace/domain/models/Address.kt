/*
 * Parcelable address with optional address line, postcode and city, each null by default.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Address(
    val address: String? = null,
    val postcode: String? = null,
    val city: String? = null
) : Parcelable
