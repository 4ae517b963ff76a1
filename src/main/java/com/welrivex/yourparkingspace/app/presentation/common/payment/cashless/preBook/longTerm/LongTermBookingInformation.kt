/*
 * Lays out a long-term booking's billing schedule as a white, bordered card of four label/value
 * rows with dividers between them. Values arrive already formatted and go straight to
 * SessionDetailRow. The two billing dates may be null, and the frequency is styled text. Only the
 * first-billing and frequency rows get info callbacks, which the caller supplies. A preview
 * renders the card with sample values and a one-month frequency.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.longTerm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.SessionDetailRow
import com.welrivex.yourparkingspace.utils.buildSeasonDurationText

/**
 * All three separators share this colour, and each caller passes vertical padding to set the space
 * between rows.
 */
@Composable
private fun DetailDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(id = R.color.neutralCDD9E1),
    )
}

@Composable
fun LongTermBookingInformation(
    modifier: Modifier = Modifier,
    startDate: String,
    firstBillingDate: String?,
    nextBillingDate: String?,
    billingFrequency: AnnotatedString,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: () -> Unit,
) {
    // One shape is used for both the background and the border, so the fill and the 1.dp outline
    // follow the same 2.dp corners.
    val shape = RoundedCornerShape(2.dp)

    // Background and border are applied before padding, so the 16.dp/12.dp padding insets the rows
    // inside the card rather than adding space outside it.
    Column(
        modifier = modifier
            .background(color = Color.White, shape = shape)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutralADBFCA),
                shape = shape,
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SessionDetailRow(
            label = stringResource(R.string.billing_schedule_start_date_label),
            text = startDate,
        )

        DetailDivider(modifier = Modifier.padding(vertical = 12.dp))

        // firstBillingDate is nullable and is passed to SessionDetailRow unchanged. The same holds
        // for nextBillingDate below.
        SessionDetailRow(
            label = stringResource(R.string.billing_schedule_first_billing_label),
            text = firstBillingDate,
            onInfoClick = onFirstBillingDateInfoClick,
        )

        DetailDivider(modifier = Modifier.padding(vertical = 12.dp))

        SessionDetailRow(
            label = stringResource(id = R.string.billing_schedule_next_billing_label),
            text = nextBillingDate,
        )

        DetailDivider(modifier = Modifier.padding(vertical = 12.dp))

        // Unlike the other rows, this text is an AnnotatedString, so styling built by the caller,
        // for example through buildSeasonDurationText, is kept.
        SessionDetailRow(
            label = stringResource(R.string.billing_schedule_billing_freq_label),
            text = billingFrequency,
            onInfoClick = onBillingFrequencyInfoClick,
        )
    }
}

/**
 * Preview only: buildSeasonDurationText(monthsToPay = 1) builds the frequency text, and both info
 * callbacks do nothing.
 */
@Preview
@Composable
fun LongTermBookingInformationPreview() {
    LongTermBookingInformation(
        startDate = "Sat 3rd Jun 2023",
        firstBillingDate = "Sat 3rd Jun 2023",
        nextBillingDate = "Mon 3rd Jul 2023",
        billingFrequency = buildSeasonDurationText(monthsToPay = 1),
        onFirstBillingDateInfoClick = {},
        onBillingFrequencyInfoClick = {},
    )
}
