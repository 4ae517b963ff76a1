/*
 * Holds a product's extra text: a required body with an optional title.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductAdditionalInfo(val title: String?, val body: String) : Parcelable
