/*
 * Returns a lambda that, applied to a LazyListScope, adds one item with the admin and support
 * options for a booking and a divider below. The options list, the visibility flags and the label
 * all come from the booking, the list type and the emphasis flag when the item composes. The five
 * callbacks are handed on unchanged.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingDetailOptions
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Factory for the admin options item Section, consisting of a [AdminSupportSection],
 * followed by a [BookingSectionDividerEntry].
 */
fun adminOptionsItem(
    booking: Booking,
    listType: BookingsListType,
    isEmphasized: Boolean,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit,
    onAction4: () -> Unit,
    onAction5: () -> Unit,
): LazyListScope.() -> Unit {
    return {
        item {
            // The option set depends only on mppBooking. The label is chosen by isEmphasized. The
            // five callbacks come after the named modifier and stay positional, so they bind to
            // AdminSupportSection's parameters purely by order. Swapping two of them here, or in
            // its signature, swaps which action runs.
            AdminSupportSection(
                BookingDetailOptions.getAdminAndSupportOptions(booking.mppBooking),
                listType.isNotPastType,
                booking.showBookSpaceAgain,
                booking.shouldShowCancelButtonEntry(listType),
                if (isEmphasized) BookingStrings.emphasisedOptionsLabel else BookingStrings.defaultOptionsLabel,
                modifier = Modifier
                    .background(ThemeColours.background)
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
                onAction1,
                onAction2,
                onAction3,
                onAction4,
                onAction5,
            )

            // The divider sits in the same item, so it always travels with the options block.
            BookingSectionDividerEntry()
        }
    }
}
