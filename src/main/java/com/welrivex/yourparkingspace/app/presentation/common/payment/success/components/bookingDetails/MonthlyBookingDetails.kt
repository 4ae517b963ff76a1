/*
 * Builds the payment-success details card for a monthly booking from a BookingConfirmationState.
 * The public composable stacks three sections inside BookingDetailsCard: the start month, the
 * total price, and a two-column row with billing frequency and next billing date. Each section
 * reads its values from the same state object through a small private composable, and GreenDivider
 * separates the sections.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.bookingDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationState
import com.welrivex.yourparkingspace.ui.compose.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.text.YpsTwoTierText
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix

import java.text.SimpleDateFormat

@Composable
fun MonthlyBookingDetails(
    state: BookingConfirmationState,
) {
    BookingDetailsCard {
        ParkingStartsText(state)
        GreenDivider()

        TotalPriceText(state)
        GreenDivider()

        // IntrinsicSize.Min sets the row's height to the taller text column, so the Divider's
        // fillMaxHeight spans exactly that height and does not stretch to the available space.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both columns take weight 1/2f, so they split the width left after the 1 dp divider
            // equally.
            BillingFrequencyText(
                state.billingFrequencyText,
                modifier = Modifier
                    .weight(1 / 2f)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            )

            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = colorResource(id = R.color.primary2DC98A),
            )

            NextBillingDateText(
                state.nextBillingDateText,
                modifier = Modifier
                    .weight(1 / 2f)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            )
        }
    }
}

@Composable
private fun ParkingStartsText(state: BookingConfirmationState) {
    // The booking start is passed as Unix seconds and formatted with the "MMMM yyyy" pattern in
    // the state's locale, so the same locale drives both the formatter and the day-suffix helper.
    YpsTwoTierText(
        label = stringResource(id = R.string.parking_starts_label),
        text = buildDateTextWithDaySuffix(
            dateTimeUnixSeconds = state.booking.start,
            locale = state.locale,
            dateTimeFormatter = SimpleDateFormat("MMMM yyyy", state.locale),
        ),
        modifier = Modifier.padding(vertical = 10.dp),
    )
}

@Composable
private fun TotalPriceText(state: BookingConfirmationState) {
    // A null ltBookingDetails renders nothing here, but the GreenDivider after this section in
    // MonthlyBookingDetails is still drawn.
    state.ltBookingDetails?.let {
        // The displayed price comes from priceToPay(), and preDiscountTotal is passed alongside it
        // together with the editing flag and price format.
        DiscountablePriceText(
            price = it.priceToPay(),
            modifier = Modifier.padding(vertical = 10.dp),
            preDiscountPrice = it.preDiscountTotal,
            isEditing = state.isEditing,
            priceFormat = state.priceFormat,
        )
    }
}

@Composable
private fun BillingFrequencyText(text: String, modifier: Modifier) {
    // The arguments are positional: label, text and modifier, plus a fourth string taken from
    // billing_frequency_rolling_text.
    YpsTwoTierText(
        stringResource(R.string.billing_frequency_label),
        text,
        modifier,
        stringResource(R.string.billing_frequency_rolling_text),
    )
}

@Composable
private fun NextBillingDateText(text: String, modifier: Modifier) {
    YpsTwoTierText(
        label = stringResource(R.string.next_billing_date_label),
        text = text,
        modifier = modifier,
    )
}

/**
 * Renders the card with the example monthly booking state for the IDE preview.
 */
@Composable
@Preview
fun MonthlyBookingDetailsPreview() {
    MonthlyBookingDetails(
        state = BookingConfirmationState.exampleMonthlyBooking,
    )
}
