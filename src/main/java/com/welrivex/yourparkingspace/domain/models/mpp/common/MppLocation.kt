/*
 * Parcelable location record holding an id, a public id and a name.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MppLocation(val id: String, val publicId: String, val name: String): Parcelable
