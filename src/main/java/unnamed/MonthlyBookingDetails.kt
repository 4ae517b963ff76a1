/*
 * Renders the monthly booking confirmation card from a BookingConfirmationState: a full-width
 * start line, then two rows separated by horizontal dividers. The first row pairs the plan with
 * the total price, and the second pairs billing frequency with the next billing date. Each row
 * splits its width between two cells with a vertical divider between them.
 */
package unnamed

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat

@Composable
fun MonthlyBookingDetails(state: BookingConfirmationState) {
    BookingDetailsCard {
        ParkingStartsText(state)

        DividerComposable()

        // IntrinsicSize.Min sizes the row to its tallest cell, so the fillMaxHeight divider
        // stretches to exactly that height.
        Row(Modifier.height(IntrinsicSize.Min)) {
            // weight(0.5f) on both cells gives each one half of the width left after the 1 dp
            // divider.
            MonthlyPlanText(
                state,
                Modifier
                    .weight(0.5f)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
            Divider(
                color = colorResource(ThemeColors.divider),
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
            )
            TotalPriceText(
                state,
                Modifier
                    .weight(0.5f)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }
        DividerComposable()

        Row(Modifier.height(IntrinsicSize.Min)) {
            // The billing texts come preformatted from the state, unlike the plan and price cells,
            // which receive the whole state.
            BillingFrequencyText(
                state.getBillingFrequencyText(),
                Modifier
                    .weight(0.5f)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
            Divider(
                color = colorResource(ThemeColors.divider),
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
            )
            NextBillingDateText(
                state.getNextBillingDateText(),
                Modifier
                    .weight(0.5f)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }
    }
}

/**
 * The plan type text comes from state.getMonthlyPlanTypeText(), and the caller's modifier carries
 * the row weight and padding.
 */
@Composable
private fun MonthlyPlanText(state: BookingConfirmationState, modifier: Modifier = Modifier) {
    LabeledText(
        label = stringResource(Strings.monthly_plan),
        text = state.getMonthlyPlanTypeText(),
        modifier = modifier
    )
}

@Composable
private fun BillingFrequencyText(text: String, modifier: Modifier) {
    // Only this cell passes a separate accessibility description for its label.
    LabeledText(
        label = stringResource(Strings.billing_frequency),
        text = text,
        modifier = modifier,
        labelAccessibilityDescription = stringResource(Strings.billing_frequency_description)
    )
}

@Composable
private fun NextBillingDateText(text: String, modifier: Modifier) {
    LabeledText(
        label = stringResource(Strings.next_billing_date),
        text = text,
        modifier = modifier
    )
}

@Composable
private fun ParkingStartsText(state: BookingConfirmationState) {
    val modifier = Modifier.padding(vertical = 10.dp)
    // The start is shown as month and year only: the pattern MMMM yyyy, built with state.locale,
    // gives the full month name and a four-digit year.
    LabeledText(
        label = stringResource(Strings.parking_starts),
        text = state.booking.start.formatDate(
            locale = state.locale,
            format = SimpleDateFormat("MMMM yyyy", state.locale)
        ),
        modifier = modifier
    )
}

@Composable
private fun TotalPriceText(state: BookingConfirmationState, modifier: Modifier = Modifier) {
    // Emits nothing when ltBookingDetails is null.
    state.ltBookingDetails?.let {
        // Shows priceToPay against preDiscountTotal as the comparison price, and passes
        // state.isEditing as isCalculidating.
        DiscountablePriceText(
            price = it.priceToPay(),
            modifier = modifier,
            priceToCompare = it.preDiscountTotal,
            isCalculidating = state.isEditing,
            currencyFormat = state.currencyFormat
        )
    }
}
