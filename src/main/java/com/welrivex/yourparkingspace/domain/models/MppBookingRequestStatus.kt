/*
 * Lists the two booking request states, ACTIVE and COMPLETED, as a Parcelable enum.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MppBookingRequestStatus : Parcelable {
    ACTIVE,
    COMPLETED

}
