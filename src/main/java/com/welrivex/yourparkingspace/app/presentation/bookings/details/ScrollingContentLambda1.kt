/*
 * Draws the booking's map header as one lazy list item, passing the top bar height and the map
 * click callback through unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.domain.models.booking.Booking

/** Map header item of the booking details list. */
internal class ScrollingContentLambda1(
  private val booking: Booking,
  private val topBarHeight: Dp,
  private val onMapClick: (Boolean) -> Unit,
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    // The safe call gives a null location when the booking has no space, so the header then
    // receives null.
    GoogleMapHeader(location = booking.space?.location, topBarHeight = topBarHeight, onMapClick = onMapClick)
  }
}
