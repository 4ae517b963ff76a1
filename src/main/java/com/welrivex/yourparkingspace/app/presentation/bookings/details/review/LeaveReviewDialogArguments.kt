/*
 * Parcelable holder for an address, a space id and a booking id, passable through a Bundle.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class LeaveReviewDialogArguments(val address: String, val spaceId: Long, val bookingId: Long) : Parcelable
