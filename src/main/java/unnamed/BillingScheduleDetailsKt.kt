/*
 * Turns billing dates, a period count, an optional amount and a note into a labelled column of
 * detail rows. The public overload formats the dates with two remembered formatters and builds the
 * frequency text through getBillingFrequency. It then hands display strings to the private
 * overload, which lays out the rows in a fixed order with a divider after each.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows run start, middle, end, amount, frequency, note. The middle, amount and note rows appear
 * only when their value is non-null, and only the middle and frequency rows take a click handler.
 */
@Composable
private fun BillingScheduleDetails(
    start: String,
    middle: String?,
    end: String,
    amount: String?,
    frequency: AnnotatedString,
    note: String?,
    onMiddleDateClick: (() -> Unit)? = null,
    onFrequencyClick: (() -> Unit)? = null,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        DetailText(
            label = stringResource(StringResources.start_date_label),
            value = start,
            modifier = Modifier.padding(vertical = 12.dp),
        )
        SpaceDivider()
        if (middle != null) {
            DetailText(
                label = stringResource(StringResources.middle_date_label),
                value = middle,
                modifier = Modifier.padding(vertical = 12.dp),
                onClick = onMiddleDateClick
            )
            SpaceDivider()
        }
        DetailText(
            label = stringResource(StringResources.end_date_label),
            value = end,
            modifier = Modifier.padding(vertical = 12.dp),
        )
        SpaceDivider()
        if (amount != null) {
            DetailText(
                label = stringResource(StringResources.amount_label),
                value = amount,
                modifier = Modifier.padding(vertical = 12.dp),
            )
            SpaceDivider()
        }
        DetailText(
            label = stringResource(StringResources.billing_frequency_label),
            value = frequency,
            modifier = Modifier.padding(vertical = 12.dp),
            onClick = onFrequencyClick
        )
        // The note row comes after this divider and has none of its own, so it is the only row
        // without a trailing divider.
        SpaceDivider()
        if (note != null) {
            DetailText(
                label = stringResource(CommonStringResources.note_label),
                value = note,
                modifier = Modifier.padding(vertical = 12.dp)
            )
        }
    }
}

/**
 * All formatting happens here, so the private overload only handles display strings; a null middle
 * date becomes a null string, which drops the middle row.
 */
@Composable
fun BillingScheduleDetails(
    start: Date,
    middle: Date? = null,
    end: Date? = null,
    durationCount: Int,
    note: String?,
    locale: Locale = Locale.UK,
    onMiddleDateClick: (() -> Unit)? = null,
    onFrequencyClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    amount: String?,
) {
    // Both formatters are kept across recompositions instead of being rebuilt each time, and
    // formatDate receives both. The first gives an abbreviated weekday with the day of month, and
    // the second gives the full month name with a four-digit year.
    val singleDateFormat = remember { SimpleDateFormat("EEE d", locale) }
    val monthYearFormat = remember { SimpleDateFormat("MMMM yyyy", locale) }
    val startDate = formatDate(start, locale, singleDateFormat, monthYearFormat)
    val middleDate = middle?.let { formatDate(it, locale, singleDateFormat, monthYearFormat) }
    val endDate = formatDate(end, locale, singleDateFormat, monthYearFormat)
    BillingScheduleDetails(
        start = startDate,
        middle = middleDate,
        end = endDate,
        amount = amount,
        frequency = getBillingFrequency(durationCount),
        note = note,
        onMiddleDateClick = onMiddleDateClick,
        onFrequencyClick = onFrequencyClick,
        modifier = modifier,
    )
}

/**
 * Counts above one use the plural resource with the count filled in, so 3 fills
 * billing_duration_multiple with 3; counts of 1, 0 or below all use the single resource. The
 * duration is bold, and the suffix follows after one space in normal weight.
 */
@Composable
fun getBillingFrequency(count: Int): AnnotatedString {
    val billingFrequency = stringResource(StringResources.billing_frequency_suffix)
    val billingDuration = if (count > 1) stringResource(StringResources.billing_duration_multiple, count) else stringResource(StringResources.billing_duration_single)
    return buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(billingDuration) }
        append(" $billingFrequency")
    }
}
