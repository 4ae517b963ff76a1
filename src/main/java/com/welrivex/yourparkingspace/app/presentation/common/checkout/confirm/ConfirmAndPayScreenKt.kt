/*
 * Renders the confirm-and-pay checkout step with Jetpack Compose. The public entry collects the
 * view model's flows into state and waits for the first non-null screen state. It then passes
 * plain values and callbacks into a private stateless layout. That layout puts a scrolling summary
 * above a payment tray that stays at the bottom: space header, vehicle, parking details, price
 * breakdown, optional Uber ride instructions and trust factors. The booking type chooses between
 * long-term subscription details and short-term session details, and between the two price
 * breakdowns. Taps go back to view model methods or to the caller's payment and add-payment
 * callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProminentVariants
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.CheckoutSpaceHeader
import unnamed.DetailScapelColumn
import unnamed.DetailScapelTextColumn
import unnamed.LoadingOverlay
import unnamed.OnDemandPriceBreakdown
import unnamed.PaymentTray
import unnamed.PreBookLongTermPriceBreakdown
import unnamed.R
import unnamed.SectionTitle
import unnamed.TrustFactors
import unnamed.UberInstructions
import unnamed.UberTimePriceMobile
import unnamed.VrnOption
import unnamed.VrnSelection
import unnamed.billingIntervalText
import unnamed.formattedDate
import unnamed.formattedDuration

@Composable
fun ConfirmAndPayScreen(
    viewModel: ConfirmAndPayViewModel,
    showCheckoutStatus: Boolean,
    modifier: Modifier = Modifier,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit,
) {
    // The initial value is null, so nothing renders until the view model's first screen state
    // arrives, because of the state?.let below.
    val screenState by viewModel.screenState.collectAsState(initial = null)
    val paymentMethods by viewModel.paymentMethods.collectAsState(initial = emptyList())
    val selectedPaymentMethod by viewModel.selectedPaymentMethod.collectAsState(initial = null)
    // Starts as true, so the loading overlay covers the screen until the flow first emits false.
    val showBillingState by viewModel.showBilling.collectAsState(initial = true)
    val uberQuoteExpiryParams by viewModel.uberQuoteExpiry.collectAsState(initial = null)

    // Falls back to Locale.UK when the state, its details or its currency is null. It only drives
    // the time and date formatters further down.
    val locale = screenState?.details?.currency?.locale ?: Locale.UK

    // A delegated property cannot be smart-cast, so it is copied into a local val. The
    // onMonthlyPlanSelected lambda reads that snapshot when clicked.
    val state = screenState
    state?.let {
        // isLoading is the inverse of loaded. Clicking the monthly-plan info does nothing when the
        // captured state has no monthlyPlanType.
        ConfirmAndPayScreen(
            siteId = it.details.siteId,
            title = it.details.title,
            vrn = it.vehicleSelection.vehicle?.vrn,
            makeModel = it.vehicleSelection.vehicle?.makeModelText,
            userTbcVrn = it.vehicleSelection.userTbcVrn,
            shortTermSessions = it.sessions,
            longTermDetails = it.longTerm,
            quote = it.quote,
            isLoading = !it.loaded,
            locale = locale,
            showCheckoutStatus = showCheckoutStatus,
            paymentMethods = paymentMethods,
            selectedPaymentMethod = selectedPaymentMethod,
            showBillingPanel = showBillingState,
            modifier = modifier,
            uberQuoteExpiryParams = uberQuoteExpiryParams,
            onAddPaymentMethodClick = onAddPaymentMethodClick,
            onPaymentMethodSelected = { viewModel.updatePaymentMethod(it) },
            onPaymentButtonClick = onPaymentButtonClick,
            onShowFirstBillingDate = { viewModel.showFirstBillingDateDialog() },
            onShowBillingFrequency = { viewModel.showBillingFrequencyDialog() },
            onShowServiceFee = { viewModel.showServiceFeeDialog() },
            onShowPriceGuarantee = { viewModel.showPriceGuaranteeDialog() },
            onMonthlyPlanSelected = {
                state.longTerm?.monthlyPlanType?.let { viewModel.selectMonthlyPlan(it) }
            },
            onShowArrangementFee = { viewModel.showArrangementFeeDialog() },
            onShowUberExpiry = { viewModel.showUberQuoteExpiryInfoDialog() },
            onQuoteExpired = { viewModel.onQuoteExpired() },
        )
    }
}

/**
 * Stateless layout. It takes only values and callbacks, so it can be driven without a view model.
 */
@Composable
private fun ConfirmAndPayScreen(
    siteId: Long,
    title: String,
    vrn: String?,
    makeModel: String?,
    userTbcVrn: Boolean,
    shortTermSessions: List<ShortTermSession>?,
    longTermDetails: LongTermParkingDetails?,
    quote: BookingQuote,
    isLoading: Boolean = false,
    locale: Locale,
    showCheckoutStatus: Boolean = true,
    paymentMethods: List<PaymentMethod>,
    selectedPaymentMethod: PaymentMethod?,
    showBillingPanel: Boolean,
    modifier: Modifier,
    uberQuoteExpiryParams: UberQuoteExpiryParams?,
    onAddPaymentMethodClick: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onShowFirstBillingDate: () -> Unit,
    onShowBillingFrequency: () -> Unit,
    onShowServiceFee: () -> Unit,
    onShowPriceGuarantee: () -> Unit,
    onMonthlyPlanSelected: () -> Unit,
    onShowArrangementFee: () -> Unit,
    onShowUberExpiry: () -> Unit,
    onQuoteExpired: () -> Unit,
) {
    // Both formatters are rebuilt on every recomposition with the screen locale. "h:mm a" gives a
    // 12-hour time with an am/pm marker, and "MMM yyyy" gives a short month and year. Both are
    // passed down to every detail row.
    val timeFormat = SimpleDateFormat("h:mm a", locale)
    val dateFormat = SimpleDateFormat("MMM yyyy", locale)

    // These two flags drive all later branching: long-term versus short-term cards and breakdowns,
    // and on-exit versus pre-exit rows for a single session.
    val isPreBookLongTerm = quote.bookingType == BookingType.PreBookLongTerm
    val isOnExit = quote.bookingType == BookingType.OnExit

    // Without anything due, no payment method has to be chosen
    val gePaymentMethod = if (quote.bookingType == BookingType.PreBookLongTerm || isLoading ||
        quote.totalDueAmount > 0 || quote.totalDueLoading
    ) {
        // The user's selection is kept for long-term bookings, while loading, when something is
        // due, or while the total is still loading. Example: an on-demand quote with
        // totalDueAmount 0, not loading and totalDueLoading false sends NoPayment to the tray,
        // even if a card is selected.
        selectedPaymentMethod
    } else {
        PaymentMethod.NoPayment
    }
    Column(
        modifier = modifier,
    ) {
        // weight(1f) gives the scrolling area all the height the tray does not use, so the tray
        // stays pinned below it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
        ) {
            // No cover image is shown here. The header gets the Uber quote expiry params and
            // callbacks so it can show the expiry and report when the quote runs out.
            CheckoutSpaceHeader(
                siteId = siteId,
                title = title,
                coverUrl = null,
                modifier = Modifier.padding(top = 8.dp),
                uberQuoteExpiryParams = uberQuoteExpiryParams,
                onShowUberExpiry = onShowUberExpiry,
                onQuoteExpired = onQuoteExpired,
            )
            Divider()
            Column(modifier = Modifier.padding(20.dp)) {
                SectionTitle(stringResource(id = R.string.confirmandpay_summary_title))
                Spacer(modifier = Modifier.height(8.dp))
                // Both branches are display-only: the TBC selection and the VrnOption get empty
                // click handlers, and the toggle is hidden.
                if (userTbcVrn) {
                    VrnSelection(true, false) {}
                } else {
                    // A fallback label is used when the vehicle has no make/model text. The vrn
                    // itself may still be null.
                    val makeModelText = makeModel ?: stringResource(id = R.string.confirmandpay_vehicle_fallback)
                    VrnOption(
                        isTbc = false,
                        makeModel = makeModelText,
                        vrn = vrn,
                        showToggle = false,
                        onClick = {},
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Keeps only selected variants whose key matches some ProminentVariants key, in
                // quote order. The set of keys is rebuilt for each variant.
                val prominentVariants =
                    quote.selectedProductVariants.filter { ProminentVariants.values().map { it.key }.contains(it.key) }
                ParkingDetailsCard(
                    shortTermSessions = shortTermSessions,
                    longTermDetails = longTermDetails,
                    variants = prominentVariants,
                    isPreBookLongTerm = isPreBookLongTerm,
                    isOnExit = isOnExit,
                    timeFormat = timeFormat,
                    dateFormat = dateFormat,
                    onShowFirstBillingDate = onShowFirstBillingDate,
                    onShowBillingFrequency = onShowBillingFrequency,
                    onMonthlyPlanSelected = onMonthlyPlanSelected,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Monthly billing means billingInterval equals 1. Missing long-term details count
                // as not monthly.
                if (isPreBookLongTerm) {
                    PreBookLongTermPriceBreakdown(
                        quote = quote,
                        isMonthlyBilling = longTermDetails != null && longTermDetails.billingInterval == 1,
                        onShowServiceFee = onShowServiceFee,
                        onShowArrangementFee = onShowArrangementFee,
                    )
                } else {
                    OnDemandPriceBreakdown(
                        quote = quote,
                        onShowServiceFee = onShowServiceFee,
                        showCheckoutStatus = showCheckoutStatus,
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Variants without a configuration are dropped. Only the first Uber ride
                // configuration gets instructions, while ShortTermDetailsCard shows a pickup row
                // for every Uber variant.
                val uberVariant = prominentVariants.mapNotNull {
                    it.productConfiguration
                }.filterIsInstance<ProductConfiguration.UberRideConfiguration>().firstOrNull()

                if (uberVariant != null) {
                    UberInstructions(uberVariant, locale)

                    Spacer(modifier = Modifier.height(20.dp))
                }

                TrustFactors(
                    bookingType = quote.bookingType,
                    onGuaranteeClick = onShowPriceGuarantee,
                )
            }
        }
        // Arguments are positional. The error flag is true whenever the quote carries any error
        // message. The payment click wrapper drops a null method, so onPaymentButtonClick only
        // ever gets a non-null PaymentMethod.
        PaymentTray(
            Modifier.fillMaxWidth(),
            paymentMethods,
            gePaymentMethod,
            isLoading,
            quote.totalDueLoading,
            quote.errorMessage != null,
            false,
            onPaymentMethodSelected,
            { method ->
                if (method != null) {
                    onPaymentButtonClick(method)
                }
            },
            onAddPaymentMethodClick,
        )
    }
    // The overlay is emitted after the main Column, not inside it, so it follows the Column in the
    // caller's layout while showBilling is true.
    if (showBillingPanel) {
        LoadingOverlay(Modifier.fillMaxSize())
    }
}

/**
 * Chooses which details card to show from the booking type. If the matching data is null, nothing
 * renders, even when the other kind of data is present.
 */
@Composable
private fun ParkingDetailsCard(
    shortTermSessions: List<ShortTermSession>?,
    longTermDetails: LongTermParkingDetails?,
    variants: List<ProductVariant>,
    isPreBookLongTerm: Boolean,
    isOnExit: Boolean,
    timeFormat: SimpleDateFormat,
    dateFormat: SimpleDateFormat,
    onShowFirstBillingDate: () -> Unit,
    onShowBillingFrequency: () -> Unit,
    onMonthlyPlanSelected: () -> Unit,
) {
    if (isPreBookLongTerm) {
        if (longTermDetails != null) {
            LongTermDetailsCard(
                details = longTermDetails,
                onShowFirstBillingDate = onShowFirstBillingDate,
                onShowBillingFrequency = onShowBillingFrequency,
                onMonthlyPlanSelected = onMonthlyPlanSelected,
            )
        }
    } else {
        if (shortTermSessions != null) {
            ShortTermDetailsCard(
                sessions = shortTermSessions,
                isOnExit = isOnExit,
                timeFormat = timeFormat,
                dateFormat = dateFormat,
                variants = variants,
            )
        }
    }
}

/**
 * Rows appear in a fixed order: start date, optional plan type, first billing date, next billing
 * date and billing frequency. Each row is followed by a detail divider with 12dp vertical padding.
 * Three of the rows have info buttons that raise dialogs through the view model.
 */
@Composable
private fun LongTermDetailsCard(
    details: LongTermParkingDetails,
    onShowFirstBillingDate: () -> Unit,
    onShowBillingFrequency: () -> Unit,
    onMonthlyPlanSelected: () -> Unit,
) {
    SectionTitle(stringResource(id = R.string.confirmandpay_parking_details_title))
    Spacer(modifier = Modifier.height(8.dp))
    Divider(color = colorResource(id = R.color.title_divider))
    Spacer(modifier = Modifier.height(8.dp))
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_start_date),
        formattedDate(details.startDate),
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    // The plan-type row and its divider appear only when monthlyPlanType is set. Its label comes
    // from the type's own string resource.
    details.monthlyPlanType?.let { type ->
        DetailScapelColumn(
            stringResource(id = R.string.confirmandpay_details_plan_type),
            stringResource(id = type.textRes),
            onInfoClick = onMonthlyPlanSelected,
        )
        DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    }
    // A null billing date is passed on as null text instead of being formatted. The next-billing
    // row below is handled the same way.
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_first_booking_date),
        details.firstBillingDate?.let { formattedDate(it) },
        onInfoClick = onShowFirstBillingDate,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_next_billing_date),
        details.nextBillingDate?.let { formattedDate(it) },
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    // The interval number is turned into text by billingIntervalText. This is a text column,
    // unlike the date rows above.
    DetailScapelTextColumn(
        stringResource(id = R.string.confirmandpay_details_subscription_frequency),
        billingIntervalText(details.billingInterval),
        onInfoClick = onShowBillingFrequency,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
}

/**
 * A single session gets one shared heading, on-exit or pre-exit rows, and Uber pickup rows. Two or
 * more sessions get numbered headings and always use pre-exit rows, with no on-exit layout and no
 * Uber rows. An empty list renders nothing.
 */
@Composable
private fun ShortTermDetailsCard(
    sessions: List<ShortTermSession>,
    isOnExit: Boolean,
    timeFormat: SimpleDateFormat,
    dateFormat: SimpleDateFormat,
    variants: List<ProductVariant>,
) {
    if (sessions.size == 1) {
        SectionTitle(stringResource(id = R.string.confirmandpay_parking_details_title))
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = colorResource(id = R.color.title_divider))
        Spacer(modifier = Modifier.height(12.dp))
        if (isOnExit) {
            OnExitDetails(
                session = sessions.first(),
                timeFormat = timeFormat,
                dateFormat = dateFormat,
            )
        } else {
            PreExitDetails(
                session = sessions.first(),
                timeFormat = timeFormat,
                dateFormat = dateFormat,
            )
        }
        // Adds a pickup row for each variant with an Uber ride configuration, combining the pickup
        // time and date in the same way as the session times.
        variants.forEach { variant ->
            val productConfiguration = variant.productConfiguration
            if (productConfiguration is ProductConfiguration.UberRideConfiguration) {
                val time = productConfiguration.pickUpTime
                UberTimePriceMobile(
                    timeFormat.format(time) + ", " + formattedDate(time, format = dateFormat),
                    Modifier.padding(vertical = 12.dp),
                )
            }
        }
    } else if (sessions.size > 1) {
        // Session numbers start at 1: index 0 is passed as 1 into the heading string's format
        // argument.
        sessions.forEachIndexed { index, session ->
            val sessionNumber = index + 1
            SectionTitle(stringResource(id = R.string.confirmandpay_details_session_title, sessionNumber))
            Spacer(modifier = Modifier.height(8.dp))
            Divider(color = colorResource(id = R.color.title_divider))
            Spacer(modifier = Modifier.height(8.dp))
            PreExitDetails(
                session = session,
                timeFormat = timeFormat,
                dateFormat = dateFormat,
            )
            // Separates one session's block from the next heading. It is also added after the last
            // session.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * For on-exit bookings, the session end is labelled the earliest departure, and latestDeparture
 * gives the latest departure.
 */
@Composable
private fun OnExitDetails(
    session: ShortTermSession,
    timeFormat: SimpleDateFormat,
    dateFormat: SimpleDateFormat,
) {
    // Each timestamp is shown as time, then comma and space, then the date. The time uses the time
    // formatter and the date goes through formattedDate with the month-year formatter.
    val formattedArrival = timeFormat.format(session.start) + ", " + formattedDate(session.start, format = dateFormat)
    val formattedDeparture = timeFormat.format(session.end) + ", " + formattedDate(session.end, format = dateFormat)
    // latestDeparture is optional. When it is null, the latest-departure row gets null text
    // instead of a formatted value.
    val departureText = session.latestDeparture?.let { departure ->
        timeFormat.format(departure) + ", " + formattedDate(departure, format = dateFormat)
    }
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_arrival),
        formattedArrival,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_earliest_departure),
        formattedDeparture,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_latest_departure),
        departureText,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
}

/**
 * Shows the duration first, from formattedDuration over start and end, then arrival and departure
 * in the same time-and-date form as OnExitDetails.
 */
@Composable
private fun PreExitDetails(
    session: ShortTermSession,
    timeFormat: SimpleDateFormat,
    dateFormat: SimpleDateFormat,
) {
    val formattedArrival = timeFormat.format(session.start) + ", " + formattedDate(session.start, format = dateFormat)
    val formattedDeparture = timeFormat.format(session.end) + ", " + formattedDate(session.end, format = dateFormat)
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_duration),
        formattedDuration(session.start, session.end),
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_session_arrival),
        formattedArrival,
    )
    DetailDivider(modifier = Modifier.padding(vertical = 12.dp))
    DetailScapelColumn(
        stringResource(id = R.string.confirmandpay_details_departure),
        formattedDeparture,
    )
    // Only top padding here, so the block ends flush. The caller adds its own spacing after each
    // session.
    DetailDivider(modifier = Modifier.padding(top = 12.dp))
}

/**
 * Row separators use the detail_divider colour, while section headings use title_divider.
 */
@Composable
private fun DetailDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = colorResource(id = R.color.detail_divider))
}
