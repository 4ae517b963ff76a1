/*
 * Names the three booking lists, parcelable so one can travel inside a Bundle.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BookingsListType : Parcelable {
    ACTIVE, UPCOMING, PAST
}
