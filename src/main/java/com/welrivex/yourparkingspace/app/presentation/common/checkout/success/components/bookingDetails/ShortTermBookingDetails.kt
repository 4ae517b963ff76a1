/*
 * Renders the confirmation card for short-term bookings. It shows one start-to-end row per
 * booking, each followed by a green divider, then a footer row split evenly between a duration or
 * booking count on the left and the paid price on the right, with a thin vertical green divider
 * between them. Every part reads from a single BookingConfirmationState, and the price side stays
 * empty when hourlyPriceData is null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.bookingDetails

import androidx.compose.foundation.layout.Arrangement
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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationState
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.text.YpsTwoTierText
import com.welrivex.yourparkingspace.utils.buildDurationText
import com.welrivex.yourparkingspace.utils.getDateText

import java.text.NumberFormat

@Composable
fun ShortTermBookingDetails(state: BookingConfirmationState) {
    BookingDetailsCard {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            (state.bookings).forEach { booking ->
                BookingDurationDetailsRow(state, booking)
                // A divider follows every row, including the last, so it also separates the list
                // from the footer.
                GreenDivider()
            }
        }

        // The IntrinsicSize.Min height gives the row a bounded height, so the vertical Divider's
        // fillMaxHeight stretches only to the taller of the two halves.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weights of 0.5f here and on PriceDetails split the width left after the 1dp
            // divider equally between the two halves.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .weight(0.5f),
                contentAlignment = Alignment.Center
            ) {
                // With exactly one booking the footer shows state.booking's duration. With zero or
                // several it shows the count instead, so three bookings display "3" and an empty
                // list displays "0".
                if (state.bookings.size == 1)
                    DurationText(state.booking)
                else
                    TotalBookingsText(state.bookings.size)
            }

            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = colorResource(id = R.color.primary2DC98A)
            )

            PriceDetails(
                state = state,
                modifier = Modifier.weight(0.5f)
            )
        }
    }
}

@Composable
private fun PriceDetails(state: BookingConfirmationState, modifier: Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The price is formatted as currency for state.locale, and a new formatter is created on
        // each composition.
        state.hourlyPriceData?.let { priceData ->
            DiscountablePriceText(
                price = priceData.amountPaidNow,
                preDiscountPrice = priceData.preDiscountTotal,
                isEditing = state.isEditing,
                priceFormat = NumberFormat.getCurrencyInstance(state.locale),
            )
        }
    }
}

@Composable
private fun BookingDurationDetailsRow(
    state: BookingConfirmationState,
    booking: Booking
) {
    Row(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both start and end are force-unwrapped, so every booking in state.bookings must have
        // them set or composition throws. Each side shows the time from timeFormat, with the date
        // from hourlyDateFormat in parentheses below it.
        YpsTwoTierText(
            modifier = Modifier.weight(0.5f),
            topText = stringResource(R.string.hourly_start_text),
            bottomText = state.timeFormat.format(booking.start!!),
            bottomSubText = "(${getDateText(booking.start, dateFormat = state.hourlyDateFormat)})"
        )

        TimeSeparatorArrow()

        YpsTwoTierText(
            modifier = Modifier.weight(0.5f),
            topText = stringResource(R.string.hourly_end_text),
            bottomText = state.timeFormat.format(booking.end!!),
            bottomSubText = "(${getDateText(booking.end, dateFormat = state.hourlyDateFormat)})"
        )
    }
}

@Composable
private fun DurationText(booking: Booking) {
    // Unlike the detail rows, this null check makes the footer render nothing when either end of
    // the booking is missing.
    if (booking.start != null && booking.end != null) {
        YpsTwoTierText(
            stringResource(R.string.duration_label),
            buildDurationText(booking.start, booking.end)
        )
    }
}

@Composable
private fun TotalBookingsText(totalBookings: Int) {
    YpsTwoTierText(
        topText = stringResource(R.string.total_bookings_label),
        bottomText = totalBookings.toString()
    )
}

@Composable
@Preview
private fun TimeSeparatorArrow() {
    // With contentDescription null, the arrow is decorative only, and accessibility services skip
    // it.
    Icon(
        modifier = Modifier
            .padding()
            .size(width = 20.dp, height = 14.dp),
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = null,
        tint = colorResource(id = R.color.primary2DC98A)
    )
}

@Composable
@Preview
fun ShortTermBookingDetailsPreview() {
    // The preview renders the card with the exampleHourlyBooking sample state.
    ShortTermBookingDetails(BookingConfirmationState.exampleHourlyBooking)
}
