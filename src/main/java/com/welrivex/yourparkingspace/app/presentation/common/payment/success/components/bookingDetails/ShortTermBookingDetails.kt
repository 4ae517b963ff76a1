/*
 * Renders the short-term booking confirmation card from a BookingConfirmationState: one
 * start-to-end row per booking, each followed by a green divider, above a two-column footer. The
 * footer's left half shows the single booking's duration, or a booking count when there is not
 * exactly one booking. The right half shows the price paid, and a 1dp vertical divider separates
 * the two halves. Every composable here only reads the state it is given and holds none of its
 * own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.bookingDetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationState
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.ui.compose.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.text.YpsTwoTierText
import com.welrivex.yourparkingspace.utils.buildDurationText
import com.welrivex.yourparkingspace.utils.getDateText
import java.text.NumberFormat

@Composable
fun ShortTermBookingDetails(state: BookingConfirmationState) {
    val bookings = state.bookings

    BookingDetailsCard {
        Column(horizontalAlignment = Alignment.Start) {
            bookings.forEach { booking ->
                BookingDurationDetailsRow(state, booking)
                // The divider follows every row, including the last one, so the list always ends
                // with a line above the footer.
                GreenDivider()
            }
        }
        // IntrinsicSize.Min limits the row's height to its tallest child, which lets the divider's
        // fillMaxHeight match the content rather than stretching without bound.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(0.5f),
                contentAlignment = Alignment.Center
            ) {
                // Exactly one booking shows the duration of state.booking; zero or several
                // bookings show the count instead, so three bookings displays "3".
                if (bookings.size == 1)
                    DurationText(state.booking)
                else
                    TotalBookingsText(bookings.size)
            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = colorResource(R.color.primary2DC98A)
            )
            // Both halves use weight 0.5f, so the width left after the 1dp divider is split evenly
            // between them.
            PriceDetails(state, modifier = Modifier.weight(0.5f))
        }
    }
}

@Composable
private fun PriceDetails(state: BookingConfirmationState, modifier: Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When hourlyPriceData is null the column is empty but still keeps its half of the footer
        // width.
        state.hourlyPriceData?.let { data ->
            DiscountablePriceText(
                price = data.amountPaidNow,
                originalPrice = data.preDiscountTotal,
                isEditing = state.isEditing,
                formatter = NumberFormat.getCurrencyInstance(state.locale)
            )
        }
    }
}

@Composable
private fun BookingDurationDetailsRow(state: BookingConfirmationState, booking: Booking) {
    Row(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null start or end throws at booking.start!! or booking.end!!, so every listed booking
        // must carry both times. The !! also lets the later getDateText calls use the values as
        // non-null.
        YpsTwoTierText(
            modifier = Modifier.weight(0.5f),
            label = stringResource(R.string.hourly_start_text),
            primaryValue = state.timeFormat.format(booking.start!!),
            secondaryValue = "(${getDateText(booking.start, dateFormat = state.hourlyDateFormat)})"
        )

        TimeSeparatorArrow()

        YpsTwoTierText(
            modifier = Modifier.weight(0.5f),
            label = stringResource(R.string.hourly_end_text),
            primaryValue = state.timeFormat.format(booking.end!!),
            secondaryValue = "(${getDateText(booking.end, dateFormat = state.hourlyDateFormat)})"
        )
    }
}

@Composable
private fun TimeSeparatorArrow() = Icon(
    modifier = Modifier
        .padding(horizontal = 0.dp)
        .size(width = 20.dp, height = 14.dp),
    painter = painterResource(R.drawable.ic_arrow_right),
    contentDescription = null,
    tint = colorResource(R.color.primary2DC98A)
)

@Composable
private fun TotalBookingsText(totalBookings: Int) {
    YpsTwoTierText(
        label = stringResource(R.string.total_bookings_label),
        primaryValue = totalBookings.toString(),
    )
}

@Composable
private fun DurationText(booking: Booking) {
    // When either time is missing nothing is drawn, leaving the left half of the footer blank.
    if (booking.start != null && booking.end != null) {
        YpsTwoTierText(
            label = stringResource(id = R.string.duration_label),
            primaryValue = buildDurationText(booking.start, booking.end),
        )
    }
}

@Preview
@Composable
fun ShortTermBookingDetailsPreview() {
    // The preview renders the card with the example hourly booking state.
    ShortTermBookingDetails(state = BookingConfirmationState.exampleHourlyBooking)
}
