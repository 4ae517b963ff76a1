/*
 * Parcelable advert data: image and partner URLs plus affiliate and campaign strings, all null by
 * default.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Advert(
    val imageUrl: String? = null,
    val partnerUrl: String? = null,
    val affiliate: String? = null,
    val campaign: String? = null
) : Parcelable
