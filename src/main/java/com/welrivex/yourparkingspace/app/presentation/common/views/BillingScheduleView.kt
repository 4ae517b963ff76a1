/*
 * Shows a billing schedule card inside a classic Android view by hosting Compose content: start
 * date, an optional first billing date, next billing date and billing frequency, each row split by
 * dividers. Callers push data through setData, which builds locale-specific formatters, formats
 * the dates into strings and stores them in a ViewState. Because that state is Compose mutable
 * state, each assignment recomposes Content. Until setData runs the state is null, so the value
 * slots show placeholder text under the skeleton effect when the XML loading flag allows it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BillingScheduleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AbstractComposeView(context, attributeSet) {

    private var locale: Locale = Locale.UK

    /**
     * Assigned only in setLocale; setData calls that before formatting, so both formatters are set
     * by the time any date is built.
     */
    private lateinit var dateFormat: SimpleDateFormat
    private lateinit var monthFormat: SimpleDateFormat

    /**
     * Comes from the layout attribute and decides whether a missing value is drawn with the
     * skeleton effect or as plain placeholder text.
     */
    private var showLoading: Boolean = true
    /**
     * Null means no data has been supplied yet; replacing it in setData is what redraws the card.
     */
    private var state: ViewState? by mutableStateOf(null)

    init {
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.BillingScheduleView, 0, 0)
            .run {
                // Reads index 0 of the BillingScheduleView styleable and falls back to true when
                // the attribute is absent from the layout.
                showLoading = this.getBoolean(0, true)
            }
    }

    @Composable
    private fun DetailDivider(modifier: Modifier = Modifier) = Divider(
        modifier = modifier,
        color = colorResource(id = R.color.neutralCDD9E1),
        thickness = 1.dp,
        startIndent = 0.dp,
    )

    /**
     * Lays out the label at the start, an optional info icon, then the value pushed to the
     * trailing edge; a null value falls back to the skeleton placeholder.
     */
    @Composable
    private fun DetailRow(
        label: String,
        value: AnnotatedString?,
        onInfoClick: (() -> Unit)? = null,
        modifier: Modifier = Modifier
    ) = Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )

        // The icon and its 6dp gaps appear only when a click handler is given, so rows without
        // help text keep the label flush against the spacer.
        if (onInfoClick != null) {
            Spacer(modifier = Modifier.width(6.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.clickable { onInfoClick() }
            )
            Spacer(modifier = Modifier.width(6.dp))
        }

        // The weighted spacer takes all leftover width, which right-aligns the value text.
        Spacer(modifier = Modifier.weight(1f))

        // Placeholder text sizes the skeleton loader while the value is missing
        Text(
            text = (value ?: buildAnnotatedString { append("placeholder text") }),
            modifier = Modifier.skeletonLoading(value == null && showLoading),
            color = colorResource(id = R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }

    /**
     * Wraps the whole string in bold before delegating; a null string stays null so the
     * placeholder path still applies.
     */
    @Composable
    private fun DetailRow(
        label: String,
        value: String?,
        onInfoClick: (() -> Unit)? = null,
        modifier: Modifier = Modifier
    ) = DetailRow(
        label = label,
        value = value?.let {
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(it) }
            }
        },
        onInfoClick = onInfoClick,
        modifier = modifier
    )

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(2.dp))
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.neutralADBFCA),
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While state is null this row, next billing and frequency all render as skeleton
            // placeholders.
            DetailRow(
                label = stringResource(id = R.string.billing_schedule_start_date_label),
                value = state?.startDate
            )
            DetailDivider(
                modifier = Modifier.padding(vertical = 12.dp)
            )

            // Unlike the other rows, this row and its divider are left out entirely when there is
            // no first billing date, including before any data arrives.
            state?.firstBillingDate?.let {
                DetailRow(
                    label = stringResource(id = R.string.billing_schedule_first_billing_label),
                    value = it,
                    onInfoClick = state?.onFirstBillingDateClick
                )
                DetailDivider(
                    modifier = Modifier.padding(vertical = 12.dp)
                )
            }

            DetailRow(
                label = stringResource(id = R.string.billing_schedule_next_billing_label),
                value = state?.nextBillingDate
            )

            DetailDivider(
                modifier = Modifier.padding(vertical = 12.dp)
            )

            // The info icon here shows only when the caller passed onBillingFrequencyClick.
            DetailRow(
                label = stringResource(id = R.string.billing_schedule_billing_freq_label),
                value = state?.billingFrequency,
                onInfoClick = state?.onBillingFrequencyClick
            )
        }
    }

    /**
     * Builds one formatter for the weekday abbreviation with the day number and one for the full
     * month name with a four-digit year, both in the given locale.
     */
    private fun setLocale(locale: Locale) {
        dateFormat = SimpleDateFormat("EEE d", locale)
        monthFormat = SimpleDateFormat("MMMM yyyy", locale)
    }

    /**
     * Returns the frequency text in bold followed by a space and the rolling text in normal
     * weight.
     */
    private fun getBillingFrequency(billingInterval: Int): AnnotatedString {
        val rollingText = context.getString(R.string.billing_frequency_rolling_text)

        // An interval of 2 or more picks the longer-duration string with the interval filled in,
        // so 3 formats that template with 3; any value of 1 or below, including 0 or negatives,
        // falls to the monthly text.
        val billingFrequencyText = when {
            billingInterval > 1 -> {
                context?.getString(
                    R.string.billing_frequency_longer_duration_text,
                    billingInterval
                ) ?: ""
            }

            else -> {
                context?.getString(
                    R.string.billing_frequency_monthly_text
                ) ?: ""
            }
        }

        return buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(billingFrequencyText)
            }

            append(" $rollingText")
        }
    }

    /**
     * Replaces the whole displayed state in one step; calling it again with new values rebuilds
     * every row.
     */
    fun setData(
        start: Date,
        firstBilling: Date?,
        nextBilling: Date?,
        billingInterval: Int,
        locale: Locale = Locale.UK,
        onFirstBillingDateClick: (() -> Unit)? = null,
        onBillingFrequencyClick: (() -> Unit)? = null
    ) {
        // Must come first because the formatters it creates are passed to every date conversion
        // just below.
        setLocale(locale)

        // The new ViewState holds fully formatted text, so Content does no date work itself.
        state = ViewState(
            startDate = context.buildDateTextWithDaySuffix(start, locale, dateFormat, monthFormat),
            firstBillingDate = firstBilling?.let { context.buildDateTextWithDaySuffix(it, locale, dateFormat, monthFormat) },
            nextBillingDate = context.buildDateTextWithDaySuffix(nextBilling, locale, dateFormat, monthFormat),
            billingFrequency = getBillingFrequency(billingInterval),
            onFirstBillingDateClick = onFirstBillingDateClick,
            onBillingFrequencyClick = onBillingFrequencyClick
        )
    }

    /**
     * Holds ready-to-render text plus the optional click handlers for the two info icons.
     */
    data class ViewState(
        val startDate: String,
        val firstBillingDate: String?,
        val nextBillingDate: String,
        val billingFrequency: AnnotatedString,
        val onFirstBillingDateClick: (() -> Unit)? = null,
        val onBillingFrequencyClick: (() -> Unit)? = null,
    )
}
