/*
 * Chooses at most one status banner for a booking and shows it through BookingMessageSection,
 * alongside any alertMessage the caller supplies.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.BookingMessageSection
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.model.AlertMessageType

@Composable
internal fun LazyItemScope.BookingMessageItem(
    booking: Booking,
    bookingType: BookingsListType,
    alertMessage: BookingAlertMessage?
) {
    // Branches are tried in order and the first match wins, so a booking that passes both the
    // airport and cancelled checks shows only the airport success banner. When none match, the
    // status is null and only alertMessage can appear.
    val topMessage = when {
        showAirportMessage(booking) -> BookingAlertMessage(
            type = AlertMessageType.SUCCESS,
            text = stringResource(R.string.booking_detail_confirmed_airport_booking)
        )

        showCancelledMessage(booking) -> BookingAlertMessage(
            type = AlertMessageType.ERROR,
            text = stringResource(R.string.booking_detail_status_cancelled)
        )

        // Only this branch depends on the list type rather than on the booking itself.
        showExpiredMessage(bookingType) -> BookingAlertMessage(
            AlertMessageType.ERROR,
            text = stringResource(com.welrivex.yourparkingspace.R.string.expired_label)
        )

        else -> null
    }

    BookingMessageSection(
        statusMessage = topMessage,
        alertMessage = alertMessage
    )
}
