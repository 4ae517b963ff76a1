/*
 * Draws the space header at the top of booking details: a thin white strip, then
 * BookingSpaceImageAndTitleSection with the space's title, address and image.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.BookingSpaceImageAndTitleSection
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking

@Composable
internal fun LazyItemScope.BookingSpaceHeaderItem(
    booking: Booking,
    mppSpaceDetails: MppSpaceDetails?,
    screenHorizontalPadding: Dp
) {
    // The strip is white and full width, so the top spacing matches the header's background.
    Spacer(
        modifier = Modifier
            .height(4.dp)
            .fillMaxWidth()
            .background(color = Color.White)
    )
    // The title always comes from booking.space, while the address and image switch source on
    // mppBooking.
    BookingSpaceImageAndTitleSection(
        spaceTitle = booking.space?.title,
        spaceAddress = if (booking.mppBooking) {
            // For mppBooking, both the address and the image come from mppSpaceDetails, so they
            // are null whenever it is null, even if booking.space has values.
            mppSpaceDetails?.address?.toAddress()
        } else {
            booking.space?.address
        },
        imageUrl = if (booking.mppBooking) {
            mppSpaceDetails?.thumbnailIconUrl
        } else {
            booking.space?.imageUrl
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(horizontal = screenHorizontalPadding)
    )
}
