/*
 * Renders the checkout confirmation screen, where the user reviews a parking booking and pays for
 * it. The public ConfirmAndPayScreen collects screen state, the selected payment method and a
 * loading flag from ConfirmAndPayViewModel. It then hands plain values and view-model callbacks to
 * a private stateless overload, which the previews also call directly. That overload reads
 * quote.bookingType to choose between long-term and short-term layouts. It draws a scrolling body
 * (header, vehicle, parking details, price breakdown, trust factors) above a PaymentTray that
 * stays fixed in place, and adds a loading composable when needed. The two SimpleDateFormat
 * instances built at the top are passed down to the short-term detail rows.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.PaymentTray
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CheckoutSpaceHeader
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.LongTermPriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.SessionDetailRow
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.TbcVrnOption
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehiclePicker
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import com.welrivex.yourparkingspace.utils.buildDurationText
import com.welrivex.yourparkingspace.utils.buildSeasonDurationText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws nothing at all while screenState is null, not even the loading composable, because that
 * lives inside the private overload. Loading starts as true, so the overlay shows from the first
 * state emission until the view model reports otherwise.
 */
@Composable
fun ConfirmAndPayScreen(
    viewModel: ConfirmAndPayViewModel,
    modifier: Modifier = Modifier,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit,
) {
    // Screen state
    val screenState by viewModel.screenState.collectAsState()

    // Selected payment method
    val selectedPaymentMethod by viewModel.selectedPaymentMethod.collectAsState()

    // Loading state
    val loading by viewModel.loading.collectAsState(initial = true)

    // Time formats
    val timeFormat = SimpleDateFormat("h:mm a", Locale.UK)
    // With the "h" pattern in timeFormat above, hours use a 12-hour clock without a leading zero,
    // so 09:05 becomes "9:05" plus the AM/PM marker. monthFormat gives the abbreviated month and
    // the year. Locale.UK fixes month names and markers whatever the device locale is.
    val monthFormat = SimpleDateFormat("MMM yyyy", Locale.UK)

    // Flattens the nested state into plain parameters. The vehicle may be null, so both vrn and
    // makeModelText can arrive as null. Dialog actions are bound as method references on the view
    // model, so info and fee taps open dialogs owned by the view model.
    screenState?.let { currentScreenState ->
        ConfirmAndPayScreen(
            siteId = currentScreenState.spaceDetails.siteId,
            spaceTitle = currentScreenState.spaceDetails.title,
            vrn = currentScreenState.vehicleSelectionDetails.vehicle?.vrn,
            makeModelText = currentScreenState.vehicleSelectionDetails.vehicle?.makeModelText,
            useTbcVrn = currentScreenState.vehicleSelectionDetails.userTbcVrn,
            hourlyDetails = currentScreenState.shortTermParkingSessions,
            longTermDetails = currentScreenState.longTermParkingDetails,
            quote = currentScreenState.bookingQuote,
            timeFormat = timeFormat,
            monthFormat = monthFormat,
            selectedPaymentMethod = selectedPaymentMethod,
            loading = loading,
            modifier = modifier,
            showPaymentOptions = viewModel::showPaymentMethodSelectionDialog,
            onAddPaymentMethodClick = onAddPaymentMethodClick,
            onPaymentButtonClick = onPaymentButtonClick,
            onFirstBillingDateInfoClick = viewModel::showFirstBillingDateDialog,
            onBillingFrequencyInfoClick = viewModel::showBillingFrequencyDialog,
            onServiceFeeIconClick = viewModel::showServiceFeeDialog,
            onPriceGuaranteeClick = viewModel::showPriceGuaranteeDialog,
        )
    }
}

/**
 * Takes every value and callback as a parameter and holds no state of its own, so the previews can
 * render it with static data.
 */
@Composable
private fun ConfirmAndPayScreen(
    siteId: Long,
    spaceTitle: String,
    vrn: String?,
    makeModelText: String?,
    useTbcVrn: Boolean,
    hourlyDetails: List<ShortTermSession>?,
    longTermDetails: LongTermParkingDetails?,
    quote: BookingQuote,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
    selectedPaymentMethod: PaymentMethod?,
    loading: Boolean,
    modifier: Modifier,
    showPaymentOptions: () -> Unit,
    onAddPaymentMethodClick: () -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: () -> Unit,
    onServiceFeeIconClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
) {
    // Long-term bookings swap in LongTermDetailsCard and LongTermPriceBreakdown in place of the
    // short-term components.
    val isLongTerm = quote.bookingType == BookingType.PreBookLongTerm
    // Matters only when there is exactly one short-term session; it then selects the on-exit rows
    // (start, end, latest departure) over the duration rows.
    val isOnExit = quote.bookingType == BookingType.OnExit

    // Only the two pre-book types have their own statement arrays. Every other booking type,
    // OnExit included, falls through to the non-prebook array.
    val trustFactors = when (quote.bookingType) {
        BookingType.PreBookShortTerm -> R.array.trust_factor_statements
        BookingType.PreBookLongTerm -> R.array.trust_factor_statements_monthly
        else -> R.array.trust_factor_statements_non_prebook
    }

    // The outer column holds two children: the scrolling content and the payment tray. The tray
    // sits outside the scroll, so it never scrolls away.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the scroll area only the height left after the tray is measured. This
        // keeps the tray on screen however long the details become.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
        ) {
            CheckoutSpaceHeader(
                siteId = siteId,
                spaceTitle = spaceTitle,
                null,
                logoModifier = Modifier.padding(top = 8.dp),
            )

            Divider()

            Column(
                modifier = Modifier.padding(20.dp)
            ) {

                CashlessLabel(stringResource(R.string.your_vehicle_label))

                Spacer(Modifier.height(8.dp))

                // The vehicle is display-only at this step. The TBC option is drawn already
                // selected with a no-op click. Otherwise VehiclePicker gets allowSelection = false
                // and an empty callback, and a missing make/model falls back to the
                // unknown-vehicle string.
                if (useTbcVrn) {
                    TbcVrnOption(isSelected = true, false) { /* vrn view only */ }
                } else {
                    VehiclePicker(
                        isTypeVehicle = false,
                        vehicleName = makeModelText ?: stringResource(R.string.unknown_make_model_text),
                        vrn = vrn,
                        allowSelection = false,
                    ) {}
                }

                Spacer(Modifier.height(24.dp))

                ParkingDetailsCard(
                    hourlyDetails = hourlyDetails,
                    longTermDetails = longTermDetails,
                    isLongTerm = isLongTerm,
                    isOnExit = isOnExit,
                    timeFormat = timeFormat,
                    monthFormat = monthFormat,
                    onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
                    onBillingFrequencyInfoClick = onBillingFrequencyInfoClick,
                )

                Spacer(Modifier.height(16.dp))

                if (isLongTerm) {
                    // True only when billingInterval is exactly 1. If longTermDetails is null, the
                    // comparison null == 1 is false, so the breakdown is treated as not monthly.
                    // The long-term preview uses 3, which also gives false.
                    val isMonthly = longTermDetails?.billingInterval == 1
                    LongTermPriceBreakdown(
                        quote = quote,
                        isMonthly = isMonthly,
                        onServiceFeeIconClick = onServiceFeeIconClick,
                    )
                } else {
                    PriceBreakdown(
                        quote = quote,
                        onServiceFeeIconClick = onServiceFeeIconClick,
                    )
                }

                Spacer(Modifier.height(20.dp))

                // The trust factor array chosen from the booking type is rendered here. A price
                // guarantee tap goes to the view model's dialog.
                TrustFactors(
                    statements = trustFactors,
                    priceGuaranteeClicked = onPriceGuaranteeClick,
                )
            }
        }

        // run puts the quote's fields in scope, so totalDueAmount, totalDueLoading, errorMessage
        // and totalDue are read directly on the quote.
        quote.run {
            // Payment is skipped only when the amount is zero or negative and no longer loading.
            // For example, an amount of 0 with totalDueLoading true still keeps the user's chosen
            // method until the amount settles. After that, NoPayment replaces it.
            val noPaymentRequired = totalDueAmount <= 0 && !totalDueLoading
            val resolvedPaymentMethod = if (noPaymentRequired) {
                PaymentMethod.NoPayment
            } else {
                selectedPaymentMethod
            }

            // Any non-null error message puts the tray in its error state. The message text itself
            // is not passed.
            val showError = errorMessage != null

            // The tray reports a nullable method. The wrapper drops null, so a tap with no method
            // chosen does nothing here. remember keyed on onPaymentButtonClick reuses the same
            // wrapper lambda across recompositions until the callback instance changes.
            PaymentTray(
                totalDueFormatted = totalDue,
                totalDueLoading = totalDueLoading,
                showErrorState = showError,
                selectedPaymentMethod = resolvedPaymentMethod,
                openPaymentMethodModal = showPaymentOptions,
                onPaymentButtonClick = remember(onPaymentButtonClick) {
                    { method: PaymentMethod? -> if (method != null) onPaymentButtonClick(method) }
                },
                onAddPaymentMethodClick = onAddPaymentMethodClick,
            )
        }
    }

    // Emitted as a sibling after the Column, not inside it. How it overlaps the content therefore
    // depends on the layout the caller places this screen in.
    if (loading) {
        LoadingComposable(modifier = Modifier.fillMaxSize())
    }
}

@Preview(showBackground = true)
@Composable
private fun ConfirmAndPayScreenPreview() {
    // A single session drives ShortTermDetailsCard into its one-session, pre-exit branch, because
    // the booking type is PreBookShortTerm, not OnExit.
    val date = Date()

    val quoteST = BookingQuote(
        bookingType = BookingType.PreBookShortTerm,
        carParkDueFormatted = "£3.50",
        carParkDueLoading = false,
        totalDue = "£0.00",
        totalDueLoading = false,
        donePriceGuaranteeCheck = false,
        totalPurchasePriceFormatted = "£3.99",
        overriddenPromotion = false,
    )

    val detailsST = listOf(
        ShortTermSession(
            start = date,
            end = add(date, 3_600_000),
        )
    )

    //Preview Static Data
    ConfirmAndPayScreen(
        siteId = 15250L,
        modifier = Modifier,
        spaceTitle = "Parking at Whitgift Centre",
        vrn = "AB12CDE",
        makeModelText = "Volkswagon Golf",
        useTbcVrn = false,
        hourlyDetails = detailsST,
        longTermDetails = null,
        quote = quoteST,
        timeFormat = SimpleDateFormat("hh:mm a", Locale.UK),
        monthFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.UK),
        selectedPaymentMethod = PaymentMethod.GooglePay,
        loading = false,
        showPaymentOptions = {},
        onAddPaymentMethodClick = {},
        onPaymentButtonClick = {},
        onFirstBillingDateInfoClick = {},
        onBillingFrequencyInfoClick = {},
        onServiceFeeIconClick = { },
        onPriceGuaranteeClick = { },
    )
}

@Preview(showBackground = true)
@Composable
private fun ConfirmAndPayScreenLtPreview() {
    // Exercises the long-term path: LongTermDetailsCard, and LongTermPriceBreakdown with isMonthly
    // false, since billingInterval is 3.
    val date = Date()

    val quoteLT = BookingQuote(
        bookingType = BookingType.PreBookLongTerm,
        carParkDueFormatted = "£50.00",
        carParkDueLoading = false,
        totalDue = "£100.00",
        totalDueLoading = false,
        donePriceGuaranteeCheck = false,
        totalPurchasePriceFormatted = "£150.00",
        overriddenPromotion = false,
    )

    // The offset 30L * 24L * 60L * 60L * 1000L equals 2,592,000,000. The L suffixes keep the
    // product in Long arithmetic; as Int it would exceed 2,147,483,647 and wrap around.
    val detailsLT = LongTermParkingDetails(
        startDate = date,
        firstBillingDate = date,
        nextBillingDate = add(date, 30L * 24L * 60L * 60L * 1000L),
        billingInterval = 3,
    )

    //Preview Static Data
    ConfirmAndPayScreen(
        siteId = 15250L,
        modifier = Modifier,
        spaceTitle = "Parking at Whitgift Centre",
        vrn = "AB12CDE",
        makeModelText = "Volkswagon Golf",
        useTbcVrn = false,
        hourlyDetails = null,
        longTermDetails = detailsLT,
        quote = quoteLT,
        timeFormat = SimpleDateFormat("hh:mm a", Locale.UK),
        monthFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.UK),
        selectedPaymentMethod = PaymentMethod.GooglePay,
        loading = false,
        showPaymentOptions = {},
        onAddPaymentMethodClick = {},
        onPaymentButtonClick = {},
        onFirstBillingDateInfoClick = {},
        onBillingFrequencyInfoClick = {},
        onServiceFeeIconClick = { },
        onPriceGuaranteeClick = { },
    )
}

/**
 * The isLongTerm flag alone picks the branch, so the other kind of details is ignored even if
 * present. If the chosen details are null, no card is drawn: a long-term booking with null
 * longTermDetails shows nothing here.
 */
@Composable
private fun ParkingDetailsCard(
    hourlyDetails: List<ShortTermSession>?,
    longTermDetails: LongTermParkingDetails?,
    isLongTerm: Boolean,
    isOnExit: Boolean,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: () -> Unit,
) {
    if (isLongTerm) {
        longTermDetails?.let { details ->
            LongTermDetailsCard(
                details = details,
                onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
                onBillingFrequencyInfoClick = onBillingFrequencyInfoClick,
            )
        }
    } else {
        hourlyDetails?.let { details ->
            ShortTermDetailsCard(
                details = details,
                isOnExit = isOnExit,
                timeFormat = timeFormat,
                monthFormat = monthFormat,
            )
        }
    }
}

/**
 * Shows four rows in a fixed order: start, first billing, next billing, billing frequency. Only
 * the first-billing and frequency rows carry info icons. The first and next billing dates are
 * nullable and reach SessionDetailRow as null values. These dates use buildDateTextWithDaySuffix
 * with its own default formatter, not the monthFormat passed to the short-term cards.
 */
@Composable
private fun LongTermDetailsCard(
    details: LongTermParkingDetails,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: () -> Unit,
) {
    // Heading plus a colored rule. The rows below are separated by DetailDivider, which uses a
    // different color.
    CashlessLabel(stringResource(R.string.parking_details_label))
    Spacer(Modifier.height(8.dp))
    Divider(
        color = colorResource(R.color.primary2DC98A),
    )
    Spacer(Modifier.height(8.dp))

    SessionDetailRow(
        label = stringResource(R.string.billing_schedule_start_date_label),
        value = details.startDate.buildDateTextWithDaySuffix(),
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.billing_schedule_first_billing_label),
        value = details.firstBillingDate?.buildDateTextWithDaySuffix(),
        onInfoClick = onFirstBillingDateInfoClick,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.billing_schedule_next_billing_label),
        value = details.nextBillingDate?.buildDateTextWithDaySuffix(),
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.billing_schedule_billing_freq_label),
        value = details.billingInterval.buildSeasonDurationText(),
        onInfoClick = onBillingFrequencyInfoClick,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
}

/**
 * The layout depends on the session count. One session gets a single heading and the on-exit or
 * pre-exit rows. Two or more get one numbered heading each, always with pre-exit rows even when
 * isOnExit is true. An empty list draws nothing.
 */
@Composable
private fun ShortTermDetailsCard(
    details: List<ShortTermSession>,
    isOnExit: Boolean,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
) {
    if (details.size == 1) {
        CashlessLabel(stringResource(R.string.parking_details_label))
        Spacer(Modifier.height(8.dp))
        Divider(
            color = colorResource(R.color.primary2DC98A),
        )
        Spacer(Modifier.height(12.dp))

        if (isOnExit) {
            OnExitDetails(details.first(), timeFormat, monthFormat)
        } else {
            PreExitDetails(details.first(), timeFormat, monthFormat)
        }
    } else if (details.size > 1) {
        details.forEachIndexed { index, session ->
            CashlessLabel(stringResource(R.string.multi_session_label, index + 1))

            Spacer(Modifier.height(8.dp))
            Divider(
                color = colorResource(R.color.primary2DC98A),
            )
            Spacer(Modifier.height(8.dp))

            PreExitDetails(session, timeFormat, monthFormat)
            // A gap after each session's last divider separates it from the next session's
            // heading.
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Each timestamp reads as the time, a comma, then the day-suffixed date from monthFormat.
 * latestDeparture is optional: when null, ldFormatted is null but its row and divider are still
 * drawn.
 */
@Composable
private fun OnExitDetails(
    session: ShortTermSession,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
) {
    // timeFormat gives the clock part, and buildDateTextWithDaySuffix adds the date part using the
    // caller's monthFormat, so both share one locale.
    val startFormatted = timeFormat.format(session.start) +
            ", " + session.start.buildDateTextWithDaySuffix(formatter = monthFormat)
    val endFormatted = timeFormat.format(session.end) +
            ", " + session.end.buildDateTextWithDaySuffix(formatter = monthFormat)
    val ldFormatted = session.latestDeparture?.let {
        timeFormat.format(it) +
                ", " + it.buildDateTextWithDaySuffix(formatter = monthFormat)
    }

    SessionDetailRow(
        label = stringResource(R.string.anpr_start_label),
        value = startFormatted,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.anpr_end_label),
        value = endFormatted,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.anpr_latest_departure_label),
        value = ldFormatted,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
}

/**
 * Unlike OnExitDetails, this starts with a duration computed from start and end by
 * buildDurationText, then shows start and end in the same time-and-date form. There is no latest
 * departure row.
 */
@Composable
private fun PreExitDetails(
    session: ShortTermSession,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
) {
    val startFormatted = timeFormat.format(session.start) +
            ", " + session.start.buildDateTextWithDaySuffix(formatter = monthFormat)
    val endFormatted = timeFormat.format(session.end) +
            ", " + session.end.buildDateTextWithDaySuffix(formatter = monthFormat)

    SessionDetailRow(
        label = stringResource(R.string.session_duration_label),
        value = buildDurationText(session.start, session.end),
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.session_start_label),
        value = startFormatted,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.session_end_label),
        value = endFormatted,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
}

/**
 * The neutral separator placed under every detail row. Callers pass 12dp vertical padding so rows
 * keep even spacing.
 */
@Composable
private fun DetailDivider(modifier: Modifier = Modifier) = Divider(
    modifier = modifier,
    color = colorResource(R.color.neutralCDD9E1),
)
