package com.welrivex.yourparkingspace.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A link shown with a product, such as its terms: the URL and the text to show for it.
 */
@Parcelize
data class ProductLink(
    val link: String,
    val text: String
) : Parcelable
