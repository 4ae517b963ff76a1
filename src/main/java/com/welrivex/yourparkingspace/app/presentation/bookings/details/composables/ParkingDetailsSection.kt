/*
 * Draws the parking details block of a booking detail screen: a label and divider, then either a
 * billing schedule or a single-session summary, then at most one action button.
 * ParkingDetailsSection chooses the detail block from the booking's term and mppBooking flag.
 * EditExtendBookingButtonsRow chooses the button from the list tab and the booking's permission
 * flags. The edit and extend callbacks pass through unchanged to the button's onClick. Two
 * previews render the section with and without a purchased priority variant.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.util.getDateObjectFromString
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.mockData.MockUberPurchasedVariant
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import java.util.Locale

/**
 * Entry point for the section; modifier has no default, so every caller must pass one, and it is
 * applied only to the outer Column.
 */
@Composable
fun ParkingDetailsSection(
    booking: Booking,
    purchasedPriorityVariants: List<PurchasedProductVariantFull>?,
    bookingType: BookingsListType,
    locale: Locale,
    onEditBookingClick: () -> Unit,
    onExtendBookingClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CashlessLabel(
            text = stringResource(R.string.parking_details_label),
            textColor = colorResource(id = R.color.primary101921),
            modifier = Modifier.padding(bottom = 12.dp)
        )

        GreenDivider()

        // True for any term other than the literal "one-off", unless the booking is an mpp
        // booking; for example, term "one-off" gives false and leads to the session branch.
        val isUpcomingBooking = booking.term != "one-off" && !booking.mppBooking

        if (isUpcomingBooking) {
            // billingInterval falls back to 1 when billingIntervalCount is null, and nextBilling
            // stays null when getNextPaymentDate returns null; otherwise the returned string is
            // parsed with the pattern "d MMM yyyy".
            BillingScheduleDetails(
                start = booking.start,
                monthlyPlan = booking.seasonPlan?.let { stringResource(id = it.textRes) },
                nextBilling = booking.getNextPaymentDate()?.let { getDateObjectFromString(it, "d MMM yyyy") },
                billingInterval = booking.billingIntervalCount ?: 1,
                address = booking.space?.address?.fullText,
                locale = locale
            )
        } else {
            // purchasedPriorityVariants is used only in this branch, so billing-schedule bookings
            // never show priority variants.
            BookingSessionDetails(
                startDate = booking.start,
                endDate = booking.end,
                address = booking.space?.address?.fullText,
                priorityVariants = purchasedPriorityVariants,
                locale = locale,
            )
        }

        EditExtendBookingButtonsRow(
            booking = booking,
            bookingType = bookingType,
            onEditBookingClick = onEditBookingClick,
            onExtendBookingClick = onExtendBookingClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun EditExtendBookingButtonsRow(
    booking: Booking,
    bookingType: BookingsListType,
    onEditBookingClick: () -> Unit,
    onExtendBookingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // On the PAST tab nothing is emitted at all, not even an empty Row.
    if (bookingType == BookingsListType.PAST) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Edit needs UPCOMING and extend needs ACTIVE, so at most one condition can hold; when
        // neither holds, the Row is left empty.
        if (showEditBookingButton(booking, bookingType)) {
            BookingButton(
                text = stringResource(com.welrivex.yourparkingspace.app.R.string.booking_detail_edit_booking_button_label),
                onClick = onEditBookingClick
            )
        } else if (showExtendBookingButton(booking, bookingType)) {
            BookingButton(
                text = stringResource(com.welrivex.yourparkingspace.app.R.string.extend_booking_label),
                onClick = onExtendBookingClick
            )
        }
    }
}

@Composable
private fun BookingButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Colours are fixed here, white text on the green resource, so every booking button looks the
    // same whatever the caller passes.
    YpsButton(
        text = text,
        modifier = modifier,
        textColor = Color.White,
        backgroundColor = colorResource(R.color.green2DC98A),
        onClick = onClick
    )
}

/**
 * Conditions for booking edit to be allowed are:
 * 1. Booking is allowed to be edited
 * 2. Booking tab the edit button is located on is UPCOMING
 */
private fun showEditBookingButton(booking: Booking, bookingType: BookingsListType) =
    booking.isEditingAllowed && bookingType == BookingsListType.UPCOMING

/**
 * Same shape as the edit rule: the booking must allow extending and the button must sit on the
 * ACTIVE tab.
 */
private fun showExtendBookingButton(booking: Booking, bookingType: BookingsListType) =
    booking.isExtendingAllowed && bookingType == BookingsListType.ACTIVE

@Preview
@Composable
private fun ParkingDetailsSectionPreview() {
    // Uses the ACTIVE tab, so the edit button can never appear here; whether extend appears
    // depends on Booking.Example's isExtendingAllowed.
    ParkingDetailsSection(
        booking = Booking.Example,
        purchasedPriorityVariants = null,
        bookingType = BookingsListType.ACTIVE,
        locale = Locale.UK,
        onEditBookingClick = { },
        onExtendBookingClick = { },
        modifier = Modifier
    )
}

@Preview
@Composable
private fun ParkingDetailsSectionWithUberPreview() {
    // The mock priority variant only shows if Booking.Example takes the session branch, that is, a
    // "one-off" term or an mpp booking.
    ParkingDetailsSection(
        booking = Booking.Example,
        purchasedPriorityVariants = listOf(MockUberPurchasedVariant()),
        bookingType = BookingsListType.ACTIVE,
        locale = Locale.UK,
        onEditBookingClick = { },
        onExtendBookingClick = { },
        modifier = Modifier
    )
}
