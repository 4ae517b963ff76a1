/*
 * Lays out the billing details of a long-term booking as a white, bordered card. The rows appear
 * in a fixed order: start date, optional monthly plan, first billing date, next billing date and
 * billing frequency. Dividers separate the rows but never follow the last one. Three rows carry
 * info taps that go straight to the caller's callbacks, and a preview renders the card with sample
 * values.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.longTerm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.SessionDetailRow
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.utils.buildSeasonDurationText

@Composable
fun LongTermBookingInformation(
    modifier: Modifier = Modifier,
    startDate: String,
    monthlyPlanType: LtPlanType?,
    firstBillingDate: String?,
    nextBillingDate: String?,
    billingFrequency: AnnotatedString,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: () -> Unit,
    onMonthlyPlanInfoClick: () -> Unit,
) {
    // One shape is shared by the background and the border, so the fill and the outline have the
    // same corners.
    val billingDetailsShape = RoundedCornerShape(2.dp)

    // The modifier order is background, then border, then padding, so the 16dp and 12dp insets
    // fall inside the border line.
    Column(
        modifier = modifier
            .background(
                color = Color.White,
                shape = billingDetailsShape
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutralADBFCA),
                shape = billingDetailsShape
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
    ) {
        SessionDetailRow(
            label = stringResource(id = R.string.start_date_label),
            value = startDate,
        )

        DetailDivider(
            modifier = Modifier.padding(vertical = 12.dp)
        )

        // The plan row and its divider are shown or hidden together, which avoids two dividers
        // meeting when there is no plan type.
        if (monthlyPlanType != null) {
            SessionDetailRow(
                label = stringResource(id = R.string.monthly_plan_label),
                value = stringResource(monthlyPlanType.textRes),
                onInfoClick = onMonthlyPlanInfoClick
            )

            DetailDivider(
                modifier = Modifier.padding(vertical = 12.dp)
            )
        }

        // firstBillingDate and nextBillingDate are passed on as nullable values without a check,
        // unlike the plan type above.
        SessionDetailRow(
            label = stringResource(id = R.string.billing_schedule_first_billing_label),
            value = firstBillingDate,
            onInfoClick = onFirstBillingDateInfoClick
        )

        DetailDivider(
            modifier = Modifier.padding(vertical = 12.dp)
        )

        // Unlike the first billing row, this row has no info callback.
        SessionDetailRow(
            label = stringResource(id = R.string.billing_schedule_next_billing_label),
            value = nextBillingDate
        )

        DetailDivider(
            modifier = Modifier.padding(vertical = 12.dp)
        )

        // The frequency is passed as an AnnotatedString, so the caller can style parts of it; this
        // is the last row, so no divider follows.
        SessionDetailRow(
            label = stringResource(id = R.string.billing_schedule_billing_freq_label),
            value = billingFrequency,
            onInfoClick = onBillingFrequencyInfoClick
        )
    }
}

/**
 * Keeps the divider colour in one place, while each caller supplies its own vertical spacing
 * through the modifier.
 */
@Composable
private fun DetailDivider(
    modifier: Modifier = Modifier,
) {
    Divider(
        modifier = modifier,
        color = colorResource(id = R.color.neutralCDD9E1),
    )
}

@Preview(
    name = "LongTermBookingInformationPreview"
)
@Composable
fun LongTermBookingInformationPreview() {
    // The plan type is non-null and every callback does nothing, so all five rows and four
    // dividers appear in the preview.
    LongTermBookingInformation(
        startDate = "Sat 3rd Jun 2023",
        monthlyPlanType = LtPlanType.ANY_3_DAYS,
        firstBillingDate = "Sat 3rd Jun 2023",
        nextBillingDate = "Mon 3rd Jul 2023",
        billingFrequency = buildSeasonDurationText(1),
        onFirstBillingDateInfoClick = {},
        onBillingFrequencyInfoClick = {},
        onMonthlyPlanInfoClick = {}
    )
}
