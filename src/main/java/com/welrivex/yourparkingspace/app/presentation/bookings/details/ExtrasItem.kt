/*
 * Shows the extras section of a booking, followed by a section divider, as one lazy list item. It
 * works out two flags from the booking and the available products and passes them, with the click
 * callbacks, to ManageExtrasSection.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.ManageExtrasSection
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking

internal class ExtrasItem(
    private val withBooking: Booking,
    private val availableProducts: List<Product>,
    private val bookingType: BookingsListType,
    private val onManageExtrasClick: () -> Unit,
    private val onAddExtrasClick: () -> Unit,
    private val screenHorizontalPadding: Dp,
    private val sectionVerticalPadding: Dp,
) {
    @Composable
    internal fun LazyItemScope.Content() {
        // Any positive count of purchased extras counts, so managing extras stays possible even
        // for past bookings.
        val hasExtras = withBooking.getNumberOfPurchasedExtras() > 0
        // Adding extras needs at least one available product and a booking that is not in the PAST
        // list; an empty product list blocks it for any booking type.
        val canAddExtras = availableProducts.isNotEmpty() && bookingType != BookingsListType.PAST

        // Both flags can be false at once; ManageExtrasSection decides what it shows in that case.
        ManageExtrasSection(
            hasPurchasedExtras = hasExtras,
            hasAvailableExtras = canAddExtras,
            onManageExtrasClick = onManageExtrasClick,
            onAddExtrasClick = onAddExtrasClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(
                    horizontal = screenHorizontalPadding,
                    vertical = sectionVerticalPadding,
                )
        )

        // The divider is drawn below the section on every call.
        BookingSectionDivider()
    }
}
