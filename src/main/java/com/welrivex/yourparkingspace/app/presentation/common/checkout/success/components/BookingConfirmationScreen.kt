/*
 * Shows the booking confirmation screen. A public composable collects three view-model flows,
 * merges them into a state built from the navigation arguments, and passes that state to a private
 * stateless composable that draws the layout. On first composition it asks the view model for the
 * vehicle make thumbnail, and for user details when the Rokt offer is shown and the booking is not
 * being edited. The flow values then come back through recomposition. The previews drive the
 * stateless overload with sample states.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationFragmentArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationViewModel
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.compose.icons.YpsLogoIcon
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
fun BookingConfirmationScreen(
    viewModel: BookingConfirmationViewModel,
    fragmentArgs: BookingConfirmationFragmentArgs,
    onViewBookingClick: (
        booking: Booking,
        bookings: List<Booking>,
        isExpressBooking: Boolean
    ) -> Unit
) {
    // Each collected value recomposes this function when its flow emits, so bookingState is
    // rebuilt with the newest values.
    val vehicleMakeImageUrl by viewModel.vehicleMakeImageUrlState.collectAsState()
    val showRoktOffer by viewModel.showRoktOffer.collectAsState()
    val user by viewModel.user.collectAsState()

    // The state is rebuilt from the arguments on every recomposition. The three flow-backed fields
    // are always taken from the view model, never from the arguments.
    val bookingState = fragmentArgs
        .toBookingConfirmationState()
        .copy(
            vehicleMakeImageUrlState = vehicleMakeImageUrl,
            showRoktOffer = showRoktOffer,
            user = user
        )

    // A Unit key runs this block once per entry into composition. showRoktOffer is read only at
    // that moment, so if it turns true later, user details are not fetched from here.
    LaunchedEffect(Unit) {
        if (showRoktOffer && !bookingState.isEditing) {
            viewModel.fetchUserDetails()
        }
        // The make is null when the booking has no vehicle, and it is passed on as null.
        viewModel.getVehicleMakeThumbnailUrl(bookingState.booking.vehicle?.make)
    }

    // onRoktFinished clears the flag in the view model. The collected flow then recomposes with
    // showRoktOffer false.
    BookingConfirmationScreen(
        state = bookingState,
        onViewBookingClick = {
            onViewBookingClick(
                bookingState.booking,
                bookingState.bookings,
                bookingState.isExpressBooking
            )
        },
        onRoktFinished = { viewModel.setShowRoktOffer(false) }
    )
}

@Composable
private fun BookingConfirmationScreen(
    state: BookingConfirmationState,
    onViewBookingClick: () -> Unit,
    onRoktFinished: () -> Unit,
) {
    // The 24dp vertical padding comes after verticalScroll, so it sits inside the scrolled content
    // and scrolls with it, while the background fills the whole screen.
    Column(
        modifier = Modifier
            .background(colorResource(R.color.primary2DC98A))
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column centres the logo and header, while the outer column keeps start
        // alignment for the card.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            YpsLogoIcon(
                modifier = Modifier
                    .padding(
                        bottom = 16.dp
                    )
            )

            // The header text resource is chosen by the state, so wording changes belong in
            // BookingConfirmationState.
            BookingHeaderText(text = stringResource(state.getBookingHeaderTextRes()))
        }

        Spacer(modifier = Modifier.height(24.dp))

        BookingConfirmationCard(
            state = state,
            onViewBookingClick = onViewBookingClick,
            onRoktFinished = onRoktFinished,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

@Composable
private fun BookingHeaderText(text: String) {
    Text(
        text = text,
        style = montBold,
        color = colorResource(id = R.color.primary101921),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * Fields not set here keep their defaults until the public composable overwrites them with the
 * view-model values. Bookings are converted to a List for the state.
 */
private fun BookingConfirmationFragmentArgs.toBookingConfirmationState(): BookingConfirmationState =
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

/**
 * The previews render the stateless overload directly with sample states, so they need no view
 * model or fragment arguments.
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

/**
 * This preview exercises the layout with the empty-booking sample state.
 */
@Preview
@Composable
private fun BookingConfirmationScreenEmptyBookingPreview() {
    BookingConfirmationScreen(
        state = BookingConfirmationState.exampleEmptyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}
