/*
 * Shows the vehicle of a booking as one lazy list item, followed by a section divider. It picks
 * the vehicle to display from one of two sources and works out whether the user can change it or
 * should see an info icon instead. It then passes these values and the click callback to
 * BookingVehicleSection.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.BookingVehicleSection
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.booking.Booking

internal class VehicleItem(
    private val booking: Booking,
    private val mppVehicle: Vehicle?,
    private val withBooking: Booking,
    private val userVehiclesLoaded: Boolean,
    private val bookingType: BookingsListType,
    private val onVehicleClick: () -> Unit,
    private val screenHorizontalPadding: Dp,
    private val sectionVerticalPadding: Dp,
) {

    @Composable
    internal fun LazyItemScope.Content() {
        // An mppBooking takes mppVehicle, and any other booking takes withBooking.vehicle; if the
        // chosen value is null, it falls back to Vehicle.TBC_VRN. The two flags never both hold:
        // an editable, non-past booking allows the change, and a non-editable, non-past booking
        // shows the info icon. For a PAST booking, both flags are false.
        BookingVehicleSection(
            vehicle = if (booking.mppBooking) mppVehicle ?: Vehicle.TBC_VRN else withBooking.vehicle ?: Vehicle.TBC_VRN,
            userVehiclesLoaded = userVehiclesLoaded,
            allowVehicleChange = booking.vehicleEditingAllowed && bookingType != BookingsListType.PAST,
            showInfoIcon = booking.vehicleEditingAllowed.not() && bookingType != BookingsListType.PAST,
            onVehicleClick = onVehicleClick,
            modifier = Modifier
                .background(Color.White)
                .padding(
                    horizontal = screenHorizontalPadding,
                    vertical = sectionVerticalPadding,
                )
        )

        // The divider is always added after the vehicle section.
        BookingSectionDivider()
    }
}
