/*
 * Holds the resource ids for one booking guarantee entry: a title string, a message string and an
 * icon drawable.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.bookingGurantee

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BookingGuaranteeItem(
  @StringRes
  val titleRes: Int,
  @StringRes
  val message: Int,
  @DrawableRes
  val iconRes: Int
)
