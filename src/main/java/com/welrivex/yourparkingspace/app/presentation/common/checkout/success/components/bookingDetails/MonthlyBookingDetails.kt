/*
 * Renders the confirmation card for a monthly booking from a BookingConfirmationState. It shows
 * the parking start date, then two rows that each pair two labelled values: plan type with total
 * price, and billing frequency with next billing date. A 1dp green vertical divider separates each
 * pair. The private helpers each wrap YpsTwoTierText with a label resource and a value read from
 * the state. Data only flows from the state into the text, and nothing here holds state of its
 * own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.bookingDetails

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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationState
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.text.YpsTwoTierText
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix

import java.text.SimpleDateFormat

@Composable
fun MonthlyBookingDetails(
    state: BookingConfirmationState
) {
    BookingDetailsCard {
        ParkingStartsText(state)

        GreenDivider()

        // IntrinsicSize.Min makes the row only as tall as its tallest cell, so the divider's
        // fillMaxHeight spans exactly that height rather than all the height on offer.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start
        ) {
            // Row measures the unweighted 1dp divider first and then shares the leftover width by
            // weight, so the two 0.5 cells get equal halves.
            MonthlyPlanText(
                state = state,
                modifier = Modifier
                    .weight(0.5F)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )

            Divider(
                color = colorResource(R.color.primary2DC98A),
                modifier = Modifier.fillMaxHeight().width(1.dp)
            )

            TotalPriceText(
                state = state,
                modifier = Modifier
                    .weight(0.5F)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }

        GreenDivider()

        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start
        ) {
            // The frequency text is worked out from the state once in each composition and then
            // passed in as a plain string.
            val billingFrequencyText = state.getBillingFrequencyText()

            BillingFrequencyText(
                text = billingFrequencyText,
                modifier = Modifier
                    .weight(0.5F)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )

            Divider(
                color = colorResource(R.color.primary2DC98A),
                modifier = Modifier.fillMaxHeight().width(1.dp)
            )

            NextBillingDateText(
                text = state.getNextBillingDateText(),
                modifier = Modifier
                    .weight(0.5F)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }
    }
}

@Composable
private fun MonthlyPlanText(
    state: BookingConfirmationState,
    modifier: Modifier = Modifier
) {
    YpsTwoTierText(
        topText = stringResource(R.string.monthly_plan_label),
        bottomText = state.getMonthlyPlanTypeText(),
        modifier = modifier
    )
}

@Composable
private fun TotalPriceText(
    state: BookingConfirmationState,
    modifier: Modifier = Modifier
) {
    // When ltBookingDetails is null, nothing is emitted here. The plan cell is then the row's only
    // weighted child and takes all of the leftover width.
    if (state.ltBookingDetails != null) {
        // These arguments are passed by position, so their order must match
        // DiscountablePriceText's parameter list.
        DiscountablePriceText(
            state.ltBookingDetails.priceToPay(),
            modifier,
            state.ltBookingDetails.preDiscountTotal,
            state.isEditing,
            state.priceFormat
        )
    }
}

@Composable
private fun ParkingStartsText(
    state: BookingConfirmationState
) {
    YpsTwoTierText(
        topText = stringResource(R.string.parking_starts_label),
        bottomText = buildDateTextWithDaySuffix(
            date = state.booking.start,
            locale = state.locale,
            monthFormat = SimpleDateFormat("MMMM yyyy", state.locale),
        ),
        modifier = Modifier.padding(vertical = 10.dp)
    )
}

@Composable
private fun BillingFrequencyText(
    text: String,
    modifier: Modifier
) {
    // bottomSubText adds a fixed rolling-billing note under the frequency value.
    YpsTwoTierText(
        topText = stringResource(R.string.billing_frequency_label),
        bottomText = text,
        modifier = modifier,
        bottomSubText = stringResource(id = R.string.billing_frequency_rolling_text)
    )
}

@Composable
private fun NextBillingDateText(text: String, modifier: Modifier) {
    YpsTwoTierText(
        topText = stringResource(R.string.next_billing_date_label),
        bottomText = text,
        modifier = modifier
    )
}

@Preview
@Composable
fun MonthlyBookingDetailsPreview() {
    // Previews the card with the sample monthly booking state.
    MonthlyBookingDetails(
        state = BookingConfirmationState.exampleMonthlyBooking
    )
}
