/*
 * Shows the parking details of a booking as one lazy list item, followed by a section divider. It
 * holds no logic of its own. It passes the booking, the purchased priority variants, the list
 * type, the locale and the edit and extend callbacks straight to ParkingDetailsSection, and it
 * sets the white background and the horizontal and vertical padding.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.ParkingDetailsSection
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.booking.Booking

import java.util.Locale

internal class ParkingDetailsItem(
    private val screenHorizontalPadding: Dp,
    private val sectionVerticalPadding: Dp,
    private val booking: Booking,
    private val purchasedPriorityVariants: List<PurchasedProductVariantFull>,
    private val bookingType: BookingsListType,
    private val locale: Locale,
    private val onEditBookingClick: () -> Unit,
    private val onExtendBookingClick: () -> Unit,
) {
    @Composable
    internal fun LazyItemScope.Content() {
        // Any choice about showing the edit or extend actions, for example based on bookingType,
        // is left to ParkingDetailsSection.
        ParkingDetailsSection(
            booking = booking,
            purchasedPriorityVariants = purchasedPriorityVariants,
            bookingType = bookingType,
            locale = locale,
            onEditBookingClick = onEditBookingClick,
            onExtendBookingClick = onExtendBookingClick,
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = screenHorizontalPadding, vertical = sectionVerticalPadding)
        )

        // The divider is always added, so each details item ends with a separator before the next
        // section.
        BookingSectionDivider()
    }
}
