/*
 * Renders the admin and support entry of a booking's details list. It derives the option list from
 * the booking's mppBooking flag and takes which optional buttons show from the booking and the
 * list type. It also picks the book-again label, then passes all of these with the five click
 * callbacks to AdminSupportSection. A BookingSectionDivider follows in the same item, so the
 * divider scrolls with the section.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.AdminSupportSection
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingDetailOptions
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.booking.Booking

@Composable
internal fun LazyItemScope.AdminSupportItem(
    booking: Booking,
    bookingType: BookingsListType,
    screenHorizontalPadding: Dp,
    sectionVerticalPadding: Dp,
    bookAgainAvailable: Boolean,
    onViewReceiptClick: () -> Unit,
    onGetAssistanceClick: () -> Unit,
    onBookSpaceAgainClick: () -> Unit,
    onCancelBookingClick: () -> Unit,
    onAddToCalendarClick: () -> Unit,
) {
    // The options depend only on mppBooking, not on the list type or the callbacks.
    val adminAndSupportOptions = BookingDetailOptions.getAdminAndSupportOptions(booking.mppBooking)
    val showAddToCalenderButton = showAddToCalenderButton(bookingType)
    val bookSpaceAgainButtonVisibility = booking.showBookSpaceAgain
    // Cancel visibility is decided from both the booking and the list it was opened from, while
    // book-again visibility above comes from the booking alone.
    val cancelBookingButtonVisibility =
        booking.showCancelBookingButton(bookingType)

    // bookAgainAvailable changes only the label: when it is false, the same button, still wired to
    // onBookSpaceAgainClick, shows the similar-spaces text.
    val bookSpaceAgainButtonText =
        if (bookAgainAvailable) R.string.booking_detail_book_space_again_label
        else R.string.booking_detail_similar_spaces_button_label

    // Background comes before padding, so the white fill also covers the padded margin.
    AdminSupportSection(
        options = adminAndSupportOptions,
        showAddToCalenderButton = showAddToCalenderButton,
        showBookAgainButton = bookSpaceAgainButtonVisibility,
        showCancelBookingButton = cancelBookingButtonVisibility,
        bookAgainButtonText = bookSpaceAgainButtonText,
        modifier = Modifier
            .background(color = Color.White)
            .padding(
                horizontal = screenHorizontalPadding,
                vertical = sectionVerticalPadding
            ),
        onViewReceiptClick = onViewReceiptClick,
        onGetAssistanceClick = onGetAssistanceClick,
        onBookSpaceAgainClick = onBookSpaceAgainClick,
        onCancelBookingClick = onCancelBookingClick,
        onAddToCalendarClick = onAddToCalendarClick
    )
    BookingSectionDivider()
}
