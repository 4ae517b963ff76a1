/*
 * Parcelable duration held as optional day and hour strings.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Duration(
    val days: String? = null,
    val hours: String? = null
) : Parcelable
