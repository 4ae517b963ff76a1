/*
 * Parcelable summary of a searched space: string id, numeric publicId and title.
 */
package com.welrivex.yourparkingspace.data.database.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentSearchMppSpace(
    val id: String,
    val publicId: Long,
    val title: String
) : Parcelable
