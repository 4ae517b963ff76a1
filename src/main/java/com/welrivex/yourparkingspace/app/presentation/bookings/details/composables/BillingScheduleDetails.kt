/*
 * Shows a booking's billing schedule as a column of labelled rows split by grey dividers. The
 * public composable turns raw dates into text through buildDateTextWithDaySuffix, using two
 * remembered formatters, and turns the billing interval into styled frequency text. It then hands
 * those strings to a private overload that only lays out rows. Start date, next billing date and
 * frequency rows are always drawn, while first billing, monthly plan and address rows appear only
 * when their value is non-null. Only the first-billing and frequency rows receive the info-click
 * callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.SessionDetailRow
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale

@Composable
fun BillingScheduleDetails(
    start: Date,
    firstBilling: Date? = null,
    nextBilling: Date? = null,
    billingInterval: Int,
    address: String?,
    locale: Locale = Locale.UK,
    onFirstBillingDateClick: (() -> Unit)? = null,
    onBillingFrequencyClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    monthlyPlan: String?,
) {
    // remember has no key here, so both formatters keep the locale they were built with while this
    // call stays in the composition; the "EEE d" and "MMMM yyyy" patterns are passed separately to
    // buildDateTextWithDaySuffix.
    val simpleDateFormat = remember { SimpleDateFormat("EEE d", locale) }
    val simpleMonthFormat = remember { SimpleDateFormat("MMMM yyyy", locale) }

    /**
     * Formats the date with a day-of-month suffix.
     */
    @Composable
    fun Date?.basicDateString() =
        buildDateTextWithDaySuffix(this, locale, simpleDateFormat, simpleMonthFormat)
    // firstBilling uses a safe call, so a null date becomes a null string and the overload drops
    // that row; nextBilling is passed as-is because the extension is declared on Date?.
    BillingScheduleDetails(
        startDate = start.basicDateString(),
        firstBillingDate = firstBilling?.basicDateString(),
        nextBillingDate = nextBilling.basicDateString(),
        monthlyPlan = monthlyPlan,
        billingFrequency = getBillingFrequency(billingInterval),
        onFirstBillingDateClick = onFirstBillingDateClick,
        onBillingFrequencyClick = onBillingFrequencyClick,
        address = address,
        modifier = modifier
    )
}

/**
 * Takes values that are already formatted, so it holds no date or locale logic.
 */
@Composable
private fun BillingScheduleDetails(
    startDate: String,
    firstBillingDate: String?,
    nextBillingDate: String?,
    monthlyPlan: String?,
    billingFrequency: AnnotatedString,
    address: String?,
    onFirstBillingDateClick: (() -> Unit)? = null,
    onBillingFrequencyClick: (() -> Unit)? = null,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        SessionDetailRow(
            label = stringResource(R.string.start_date_label),
            value = startDate,
            modifier = Modifier.padding(vertical = 12.dp)
        )

        GreyDivider()

        // Each optional row brings its own trailing divider, so skipping a row never leaves two
        // dividers next to each other.
        if (firstBillingDate != null) {
            SessionDetailRow(
                label = stringResource(R.string.billing_schedule_first_billing_label),
                value = firstBillingDate,
                modifier = Modifier.padding(vertical = 12.dp),
                onInfoClick = onFirstBillingDateClick
            )

            GreyDivider()
        }

        // This row is drawn even when nextBillingDate is null.
        SessionDetailRow(
            label = stringResource(R.string.billing_schedule_next_billing_label),
            value = nextBillingDate,
            modifier = Modifier.padding(vertical = 12.dp)
        )

        GreyDivider()

        if (monthlyPlan != null) {
            SessionDetailRow(
                label = stringResource(R.string.monthly_plan_label),
                value = monthlyPlan,
                modifier = Modifier.padding(vertical = 12.dp)
            )

            GreyDivider()
        }

        SessionDetailRow(
            label = stringResource(R.string.billing_schedule_billing_freq_label),
            value = billingFrequency,
            modifier = Modifier.padding(vertical = 12.dp),
            onInfoClick = onBillingFrequencyClick
        )

        GreyDivider()

        // The address row is last and has no divider after it.
        if (address != null) {
            SessionDetailRow(
                label = stringResource(com.welrivex.yourparkingspace.app.R.string.booking_detail_space_address_label),
                value = address,
                modifier = Modifier.padding(vertical = 12.dp)
            )
        }
    }
}

@Composable
private fun getBillingFrequency(billingInterval: Int) = buildAnnotatedString {
    val rollingText = stringResource(R.string.billing_frequency_rolling_text)
    val monthlyText = if (billingInterval > 1)
        stringResource(R.string.billing_frequency_longer_duration_text, billingInterval)
    else stringResource(R.string.billing_frequency_monthly_text)

    // Only the period text is bold; the rolling text that follows keeps the default weight.
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
        append(monthlyText)
    }
    // The leading space separates the rolling text from the bold part.
    append(" $rollingText")
}

/**
 * An interval of 5 makes the preview show the longer-duration text, and the first billing date
 * falls 30 days and 4 hours ahead, so the optional first-billing row is shown.
 */
@Composable
private fun BillingScheduleDetailsPreview() {
    BillingScheduleDetails(
        start = Date(),
        firstBilling = Date.from(LocalDateTime.now().plusDays(30).plusHours(4).toInstant(ZoneOffset.UTC)),
        nextBilling = Date.from(LocalDateTime.now().plusMonths(12).toInstant(ZoneOffset.UTC)),
        billingInterval = 5,
        address = "Unit 7 Sample Court" + "Exampleton, AB1 2CD",
        monthlyPlan = stringResource(LtPlanType.ANY_3_DAYS.textRes),
    )
}
