/*
 * Places a RoktEmbeddedView in the booking details list on a white padded background. It passes
 * the given user, which may be null, and the booking's currency code; the booking supplies nothing
 * else.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.presentation.common.views.RoktEmbeddedView
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.booking.Booking

@Composable
internal fun LazyItemScope.RoktEmbeddedItem(
    booking: Booking,
    screenHorizontalPadding: Dp,
    sectionVerticalPadding: Dp,
    user: User?
) {
    // Padding is applied after background, so the padded margin is white too.
    RoktEmbeddedView(
        modifier =
            Modifier
                .background(Color.White)
                .padding(
                    horizontal = screenHorizontalPadding,
                    vertical = sectionVerticalPadding
                ),
        user = user,
        currencyCode = booking.currency.code
    )
}
