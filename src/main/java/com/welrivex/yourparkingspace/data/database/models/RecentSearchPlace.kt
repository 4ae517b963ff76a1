/*
 * Parcelable searched place with a required id and a nullable title and address.
 */
package com.welrivex.yourparkingspace.data.database.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentSearchPlace(
    val id: String,
    val title: String?,
    val address: String?
) : Parcelable
