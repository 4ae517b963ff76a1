/*
 * Returns a lambda that, applied to a LazyListScope, adds one vehicle card item and a divider. The
 * vehicle shown and the two Boolean flags passed to the section are derived from the booking and
 * the list type each time the item composes.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Factory for the vehicle card item Section, consisting of a [BookingVehicleSection],
 * followed by a [BookingSectionDividerEntry].
 */
fun vehicleCardItem(
    booking: Booking,
    mppVehicle: Vehicle?,
    vehicleBooking: Booking,
    isSelected: Boolean,
    listType: BookingsListType,
    onClick: () -> Unit,
    horizontalPadding: Dp,
    verticalPadding: Dp,
): LazyListScope.() -> Unit {
    return {
        item {
            // An MPP booking uses mppVehicle, and any other booking uses vehicleBooking's vehicle.
            // If the chosen value is null, Vehicle.TBC_VRN is shown, so the section never receives
            // a null vehicle.
            val vehicle = when {
                booking.mppBooking -> mppVehicle
                else -> vehicleBooking.vehicle
            } ?: Vehicle.TBC_VRN
            // The third and fourth arguments never both hold true. Editing allowed in a non-past
            // list gives (true, false), editing not allowed gives (false, true), and a PAST list
            // gives (false, false) either way.
            BookingVehicleSection(
                vehicle,
                isSelected,
                booking.vehicleEditingAllowed && listType != BookingsListType.PAST,
                !booking.vehicleEditingAllowed && listType != BookingsListType.PAST,
                onClick,
                Modifier
                    .background(ThemeColours.background)
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
            )

            // The divider follows the card inside the same item.
            BookingSectionDividerEntry()
        }
    }
}
