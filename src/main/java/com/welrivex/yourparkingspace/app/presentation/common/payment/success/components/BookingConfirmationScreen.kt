/*
 * Shows the success screen after a booking is paid, with a logo, a header and a booking card on a
 * scrolling background. The public composable reads three flows from the view model and merges
 * them into a state built from the navigation arguments. It then starts a one-off fetch of user
 * details and of the vehicle thumbnail. Drawing is handed to a private overload that takes only
 * plain state and callbacks, which the previews also use.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragmentArgs
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationState
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationViewModel
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.ui.compose.icons.YpsLogoIcon
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
fun BookingConfirmationScreen(
    viewModel: BookingConfirmationViewModel,
    fragmentArgs: BookingConfirmationFragmentArgs,
    onViewBookingClick: (
        booking: Booking,
        bookings: List<Booking>,
        isExpressBooking: Boolean,
    ) -> Unit,
) {
    // Each collected value triggers recomposition when its flow emits, and the state below is
    // rebuilt with the latest values.
    val vehicleMakeImageUrlState by viewModel.vehicleMakeImageUrlState.collectAsState()
    val showRoktOffer by viewModel.showRoktOffer.collectAsState()
    val userState by viewModel.user.collectAsState()

    // The state is rebuilt from the fragment arguments on every recomposition, and copy overlays
    // the three flow-driven fields on top of it.
    val state = fragmentArgs.toBookingConfirmationState().copy(
        vehicleMakeImageUrlState = vehicleMakeImageUrlState,
        showRoktOffer = showRoktOffer,
        user = userState,
    )

    // Keyed on Unit, so this runs once when the screen enters composition and is not restarted
    // when showRoktOffer or state change later.
    LaunchedEffect(Unit) {
        // User details are fetched only when the offer is to be shown and the booking is not being
        // edited, so toggling the flag off afterwards never fetches.
        if (showRoktOffer && !state.isEditing) {
            viewModel.fetchUserDetails()
        }
        // The make may be null when the booking has no vehicle, and it is passed through to the
        // view model as it is.
        viewModel.getVehicleMakeThumbnailUrl(state.booking.vehicle?.make)
    }

    // The view-booking callback takes no arguments here and pulls the booking, the list and the
    // express flag from state at click time. Dismissing the offer clears the flag in the view
    // model.
    BookingConfirmationScreen(
        state = state,
        onViewBookingClick = {
            onViewBookingClick(
                state.booking,
                state.bookings,
                state.isExpressBooking,
            )
        },
        onRoktFinished = { viewModel.setShowRoktOffer(false) },
    )
}

/**
 * Each preview renders the stateless overload with one of the example states and no-op callbacks,
 * so no view model is needed.
 */
@Preview
@Composable
private fun BookingConfirmationScreenHourlyPreview() {
    BookingConfirmationScreen(
        state = BookingConfirmationState.exampleHourlyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Preview
@Composable
private fun BookingConfirmationScreenHourlyMultiplePreview() {
    BookingConfirmationScreen(
        state = BookingConfirmationState.exampleHourlyMultipleBookings,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Preview
@Composable
private fun BookingConfirmationScreenMonthlyPreview() {
    BookingConfirmationScreen(
        state = BookingConfirmationState.exampleMonthlyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Preview
@Composable
private fun BookingConfirmationScreenEmptyBookingPreview() {
    BookingConfirmationScreen(
        state = BookingConfirmationState.exampleEmptyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Composable
private fun BookingHeaderText(
    text: String,
) {
    Text(
        text = text,
        fontSize = 18.sp,
        style = montBold,
        color = colorResource(R.color.primary101921),
        textAlign = TextAlign.Center,
    )
}

/**
 * Converts the bookings argument with toList so the state holds a List, and copies the remaining
 * navigation arguments field by field.
 */
private fun BookingConfirmationFragmentArgs.toBookingConfirmationState() =
    BookingConfirmationState(
        bookings = bookings.toList(),
        ltBookingDetails = ltBookingDetails,
        paymentType = paymentType,
        cardBrand = cardBrand,
        isEditing = isEditing,
        hasSiteId = hasSiteId,
        bookingType = bookingType,
        hourlyPriceData = hourlyPriceData,
        cardLast4 = cardLast4,
        expressUser = expressUser,
    )

@Composable
private fun BookingConfirmationScreen(
    state: BookingConfirmationState,
    onViewBookingClick: () -> Unit,
    onRoktFinished: () -> Unit,
) {
    // verticalScroll comes before padding, so the 24dp vertical padding sits inside the scrolled
    // content and scrolls with it.
    Column(
        modifier = Modifier
            .background(color = colorResource(R.color.primary2DC98A), shape = RectangleShape)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header group fills the width so that its centred alignment places the logo and title
        // in the middle, while the outer column stays start-aligned.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            YpsLogoIcon(
                modifier = Modifier
                    .padding(bottom = 16.dp),
            )
            // The header string resource is chosen by the state rather than by this composable.
            BookingHeaderText(
                text = stringResource(state.bookingHeaderTextRes),
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The card gets its own 16dp horizontal inset and receives the full state plus both
        // callbacks unchanged.
        BookingConfirmationCard(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            state = state,
            onViewBookingClick = onViewBookingClick,
            onRoktFinished = onRoktFinished,
        )
    }
}
