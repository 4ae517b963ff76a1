/*
 * Renders the confirm-and-pay checkout step of a parking booking with Jetpack Compose. A public
 * entry composable collects the view model's screen state, selected payment method and loading
 * flows. Once the state is non-null, it passes plain values and view-model dialog callbacks to a
 * private stateless overload. That overload builds a scrolling column of header, vehicle, parking
 * details, price breakdown, optional ride instructions and trust factors above a payment tray,
 * then adds a loading indicator when loading. The booking type chooses between long-term billing
 * rows and short-term session rows, which split again by session count and by on-exit versus
 * pre-booked timing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.PaymentTray
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CheckoutSpaceHeader
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.LongTermPriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.SessionDetailRow
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.TbcVrnOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.UberRideDetail
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehiclePicker
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProminentVariants
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import com.welrivex.yourparkingspace.utils.buildDurationText
import com.welrivex.yourparkingspace.utils.buildSeasonDurationText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.addMillis

/**
 * Draws nothing while the state flow holds null. The payment method and loading flows fall back to
 * null and true until they emit, so the loading indicator is requested from the first frame. Every
 * dialog callback except the two passed in from outside goes to the view model.
 */
@Composable
fun ConfirmAndPayScreen(
    viewModel: ConfirmAndPayViewModel,
    useIndentedStyleConvenienceFee: Boolean,
    modifier: Modifier = Modifier,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit,
) {
    val screenState = viewModel.state.collectAsState()
    val selectedPaymentMethod = viewModel.selectablePaymentMethod.collectAsState(null)
    val loading = viewModel.loading.collectAsState(true)

    // The locale comes from the space's currency, falling back to Locale.UK when the state, the
    // space details or the currency is null. It only drives date and time formatting and the ride
    // instructions card, because the quote's prices arrive as ready-made strings.
    val locale = screenState.value?.spaceDetails?.currency?.toJavaLocale() ?: Locale.UK

    screenState.value?.let {
        // The vehicle may be null, and then both the registration and the make/model text reach
        // the inner screen as null.
        val vehicle = it.vehicleSelectionDetails.vehicle
        // isExpress is the inverse of the login flag, so a logged-out user always has the selected
        // payment method shown in the tray. The monthly plan callback reads the plan type from the
        // captured state when tapped and does nothing if there is none.
        ConfirmAndPayScreen(
            siteId = it.spaceDetails.siteId,
            spaceTitle = it.spaceDetails.title,
            vrn = vehicle?.vrn,
            makeModelText = vehicle?.makeModelText,
            useTbcVrn = it.vehicleSelectionDetails.userTbcVrn,
            hourlyDetails = it.shortTermParkingSessions,
            longTermDetails = it.longTermParkingDetails,
            quote = it.bookingQuote,
            isExpress = !it.isLoggedIn,
            locale = locale,
            useIndentedStyleConvenienceFee = useIndentedStyleConvenienceFee,
            selectedPaymentMethod = selectedPaymentMethod.value,
            loading = loading.value,
            modifier = modifier,
            showPaymentOptions = viewModel::showPaymentMethodSelectionDialog,
            onAddPaymentMethodClick = onAddPaymentMethodClick,
            onPaymentButtonClick = onPaymentButtonClick,
            onFirstBillingDateInfoClick = viewModel::showFirstBillingDateDialog,
            onBillingFrequencyInfoClick = viewModel::showBillingFrequencyDialog,
            onServiceFeeIconClick = viewModel::showServiceFeeDialog,
            onPriceGuaranteeClick = viewModel::showPriceGuaranteeDialog,
            onMonthlyPlanInfoClick = {
                it.longTermParkingDetails?.monthlyPlanType?.let { viewModel.showMonthlyPlanInfoDialog(it) }
            },
            onArrangementFeeIconClick = viewModel::showArrangementFeeDialog
        )
    }
}

/**
 * Stateless version that takes every value and callback as parameters. The previews at the end of
 * the file call it directly with literal data.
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
    isExpress: Boolean = false,
    locale: Locale,
    useIndentedStyleConvenienceFee: Boolean = true,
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
    onMonthlyPlanInfoClick: () -> Unit,
    onArrangementFeeIconClick: () -> Unit,
) {
    // The pattern yields text such as 2:05 followed by the locale's AM/PM marker. Every session
    // time row joins this to a day-suffixed date with ", ".
    val timeFormat = SimpleDateFormat("h:mm a", locale)
    // This is not printed alone. It is handed to buildDateTextWithDaySuffix as the month-and-year
    // part of each short-term date.
    val monthFormat = SimpleDateFormat("MMM yyyy", locale)

    // Only PreBookLongTerm takes the long-term path. Every other booking type, OnExit included,
    // gets short-term session rows and the short-term price breakdown.
    val isLongTerm = quote.bookingType == BookingType.PreBookLongTerm
    val isOnExit = quote.bookingType == BookingType.OnExit
    // Decides whether the tray shows the real payment method. Example: a logged-in short-term
    // booking with totalDueAmount 0 and a total that has finished loading gives false, so the tray
    // gets PaymentMethod.NoPayment. While the total is still loading, the selected method stays
    // visible.
    val showDefaultPaymentRow = isLongTerm || isExpress || quote.totalDueAmount > 0 || quote.totalDueLoading

    Column(
        modifier = modifier
    ) {
        // weight(1f) gives this scrolling column the height left over after the PaymentTray, so
        // only the details scroll and the tray stays below them.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            CheckoutSpaceHeader(
                siteId,
                spaceTitle,
                null,
                Modifier.padding(top = 8.dp)
            )

            Divider()

            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                CashlessLabel(text = stringResource(R.string.your_vehicle_label))
                Spacer(modifier = Modifier.height(8.dp))

                // Both vehicle branches are read-only: the TBC option and the picker get no-op
                // click handlers, and the picker hides its chevron. The vehicle therefore cannot
                // be changed on this screen.
                if (useTbcVrn) {
                    TbcVrnOption(true, false, {})
                } else {
                    VehiclePicker(
                        showChevron = false,
                        text = makeModelText ?: stringResource(R.string.unknown_make_model_text),
                        vrn = vrn,
                        loading = false,
                        onClick = {}
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // Keeps only the selected variants whose key matches some ProminentVariants entry.
                // This one filtered list feeds both the session detail rows and the ride
                // instructions card, and an empty selection simply yields no ride content.
                val prominentVariants = ProminentVariants.values().map { it.key }
                val filteredVariants = quote
                    .selectedProductVariants
                    .filter { it.key in prominentVariants }

                // Chooses the long-term or short-term card from isLongTerm. The raw hourly and
                // long-term inputs are passed as they are, and the card handles their null cases.
                ParkingDetailsCard(
                    hourlySessions = hourlyDetails,
                    longTermDetails = longTermDetails,
                    prominentVariants = filteredVariants,
                    isLongTerm = isLongTerm,
                    isOnExit = isOnExit,
                    timeFormat = timeFormat,
                    monthFormat = monthFormat,
                    onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
                    onBillingFrequencyInfoClick = onBillingFrequencyInfoClick,
                    onMonthlyPlanInfoClick = onMonthlyPlanInfoClick
                )

                Spacer(modifier = Modifier.height(16.dp))

                // isOneMonthInterval is true only when billingInterval is exactly 1, and a null
                // details object gives false. The deposit icon reuses onServiceFeeIconClick, so in
                // the public entry it opens the service fee dialog.
                if (isLongTerm) {
                    LongTermPriceBreakdown(
                        quote = quote,
                        isOneMonthInterval = longTermDetails?.billingInterval == 1,
                        onDepositIconClick = onServiceFeeIconClick,
                        onArrangementFeeIconClick = onArrangementFeeIconClick
                    )
                } else {
                    PriceBreakdown(
                        quote = quote,
                        onServiceFeeIconClick = onServiceFeeIconClick,
                        useIndentedStyleConvenienceFee = useIndentedStyleConvenienceFee
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // Only the first prominent variant carrying an UberRideConfiguration gets an
                // instructions card. The cast holds because the preceding type check picked that
                // element. The trailing spacer sits inside the let, so no gap is added when there
                // is no ride.
                filteredVariants
                    .mapNotNull { it.productConfiguration }
                    .firstOrNull { it is ProductConfiguration.UberRideConfiguration }
                    ?.let { productConfiguration ->
                        UberInstructionsCard(
                            rideConfig = productConfiguration as ProductConfiguration.UberRideConfiguration,
                            locale = locale
                        )

                        Spacer(modifier = Modifier.height(20.dp))
                    }

                TrustFactors(
                    bookingType = quote.bookingType,
                    onGuaranteeClick = onPriceGuaranteeClick
                )
            }
        }

        // The tray shows an error state whenever the quote has any error message. Its button
        // returns a nullable method, which the remembered wrapper below forwards only when
        // non-null. The wrapper is rebuilt only when the outer callback instance changes.
        PaymentTray(
            price = quote.totalDue,
            priceLoading = quote.totalDueLoading,
            hasError = quote.errorMessage != null,
            method = if (showDefaultPaymentRow) selectedPaymentMethod else PaymentMethod.NoPayment,
            showPaymentOptions = showPaymentOptions,
            // Taps without a selected payment method are ignored
            onPaymentButtonClick = remember(onPaymentButtonClick) {
                { method: PaymentMethod? ->
                    if (method != null) onPaymentButtonClick(method)
                }
            },
            onAddPaymentMethodClick = onAddPaymentMethodClick
        )
    }

    // The loading indicator is emitted after the whole column as a sibling and fills the maximum
    // size, so it is drawn after, and over, the checkout content.
    if (loading) {
        LoadingComposable(modifier = Modifier.fillMaxSize())
    }
}

/**
 * For a long-term booking, a null details object shows no card at all, even if hourly sessions are
 * present. For any other type, only the hourly sessions are used, and a null list shows nothing.
 */
@Composable
private fun ParkingDetailsCard(
    hourlySessions: List<ShortTermSession>?,
    longTermDetails: LongTermParkingDetails?,
    prominentVariants: List<ProductVariant>,
    isLongTerm: Boolean,
    isOnExit: Boolean,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: () -> Unit,
    onMonthlyPlanInfoClick: () -> Unit,
) {
    when {
        isLongTerm -> longTermDetails?.let {
            LongTermDetailsCard(
                longTermDetails = it,
                onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
                onBillingFrequencyInfoClick = onBillingFrequencyInfoClick,
                onMonthlyPlanInfoClick = onMonthlyPlanInfoClick
            )
        }
        else -> hourlySessions?.let {
            ShortTermDetailsCard(
                sessions = it,
                isOnExit = isOnExit,
                timeFormat = timeFormat,
                monthFormat = monthFormat,
                prominentVariants = prominentVariants
            )
        }
    }
}

/**
 * Light neutral separator used between detail rows, unlike the primary-coloured line under each
 * section label.
 */
@Composable
private fun DetailDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(id = R.color.neutralCDD9E1)
    )
}

/**
 * Rows appear in this order: start date, optional monthly plan, first billing date, next billing
 * date and billing frequency, each followed by a divider. Null billing dates reach
 * SessionDetailRow as null values. The plan row and its divider appear only when monthlyPlanType
 * is set.
 */
@Composable
private fun LongTermDetailsCard(
    longTermDetails: LongTermParkingDetails,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: () -> Unit,
    onMonthlyPlanInfoClick: () -> Unit,
) {
    CashlessLabel(text = stringResource(R.string.parking_details_label))
    Spacer(modifier = Modifier.height(8.dp))
    Divider(color = colorResource(R.color.primary2DC98A))
    Spacer(modifier = Modifier.height(8.dp))
    SessionDetailRow(
        label = stringResource(R.string.start_date_label),
        value = buildDateTextWithDaySuffix(longTermDetails.startDate)
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
    longTermDetails.monthlyPlanType?.let {
        SessionDetailRow(
            label = stringResource(R.string.monthly_plan_label),
            value = stringResource(it.textRes),
            onInfoClick = onMonthlyPlanInfoClick
        )
        DetailDivider(Modifier.padding(vertical = 12.dp))
    }
    SessionDetailRow(
        label = stringResource(R.string.billing_schedule_first_billing_label),
        value = longTermDetails.firstBillingDate?.let { buildDateTextWithDaySuffix(it) },
        onInfoClick = onFirstBillingDateInfoClick
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.billing_schedule_next_billing_label),
        value = longTermDetails.nextBillingDate?.let { buildDateTextWithDaySuffix(it) }
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
    // The frequency text comes from buildSeasonDurationText with billingInterval as the count, so
    // an interval of 3 is described by that helper's wording for three.
    SessionDetailRow(
        label = stringResource(R.string.billing_schedule_billing_freq_label),
        value = buildSeasonDurationText(count = longTermDetails.billingInterval),
        onInfoClick = onBillingFrequencyInfoClick
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
}

/**
 * The expression body makes each when branch end in Unit, so the function returns Unit. An empty
 * session list falls through to else and draws nothing.
 */
@Composable
private fun ShortTermDetailsCard(
    sessions: List<ShortTermSession>,
    isOnExit: Boolean,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
    prominentVariants: List<ProductVariant>,
) = when {
    // A single session gets a plain section label, and only here does isOnExit choose the on-exit
    // rows over the pre-booked rows.
    sessions.size == 1 -> {
        CashlessLabel(text = stringResource(R.string.parking_details_label))
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = colorResource(R.color.primary2DC98A))
        Spacer(modifier = Modifier.height(12.dp))

        if (isOnExit) OnExitDetails(sessions.first(), timeFormat, monthFormat)
        else PreExitDetails(sessions.first(), timeFormat, monthFormat)

        // Unlike the instructions card, every prominent variant with a ride configuration adds its
        // own pick-up row here. Variants with other or null configurations add nothing.
        prominentVariants.forEach {
            when (val c = it.productConfiguration) {
                is ProductConfiguration.UberRideConfiguration -> {
                    // The pick-up text uses the same time-comma-date format as the session rows,
                    // so all times on the card read alike.
                    UberRideDetail(
                        pickUpText = timeFormat.format(c.pickUpTime) + ", " +
                            buildDateTextWithDaySuffix(c.pickUpTime, monthFormat = monthFormat),
                        modifier = Modifier.padding(vertical = 12.dp)
                    )
                }
                else -> {}
            }
        }

        Unit
    }
    // With several sessions, each gets a numbered label starting at 1 (index + 1). Each always
    // uses the pre-booked rows regardless of isOnExit, and no ride pick-up rows are shown.
    sessions.size > 1 -> {
        sessions.forEachIndexed { index, shortTermSession ->
            CashlessLabel(text = stringResource(R.string.multi_session_label, index + 1))
            Spacer(modifier = Modifier.height(8.dp))
            Divider(color = colorResource(R.color.primary2DC98A))
            Spacer(modifier = Modifier.height(8.dp))
            PreExitDetails(shortTermSession, timeFormat, monthFormat)
            Spacer(modifier = Modifier.height(20.dp))
        }

        Unit
    }
    else -> Unit
}

/**
 * Shows duration, start and end for a booked window. The duration text is computed by
 * buildDurationText from the two dates, not from the formatted strings.
 */
@Composable
private fun PreExitDetails(
    session: ShortTermSession,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat
) {
    val startTime = timeFormat.format(session.start) + ", " +
        buildDateTextWithDaySuffix(session.start, monthFormat = monthFormat)

    val endTime = timeFormat.format(session.end) + ", " +
        buildDateTextWithDaySuffix(session.end, monthFormat = monthFormat)

    SessionDetailRow(
        label = stringResource(R.string.session_duration_label),
        value = buildDurationText(start = session.start, end = session.end)
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.session_start_label),
        value = startTime
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.session_end_label),
        value = endTime
    )
    // The last divider has only top padding, so the spacing that follows comes from the caller:
    // the ride rows' own padding, the 20dp spacer between sessions, or the 16dp spacer before the
    // price breakdown.
    DetailDivider(Modifier.padding(top = 12.dp))
}

/**
 * Shows start, end and latest departure in one shared format. When latestDeparture is null, the
 * last row still appears, with a null value.
 */
@Composable
private fun OnExitDetails(
    session: ShortTermSession,
    timeFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat
) {
    val startTime = timeFormat.format(session.start) + ", " +
        buildDateTextWithDaySuffix(session.start, monthFormat = monthFormat)
    val endTime = timeFormat.format(session.end) + ", " +
        buildDateTextWithDaySuffix(session.end, monthFormat = monthFormat)
    val latestDepartureTime = session.latestDeparture?.let {
        timeFormat.format(it) + ", " + buildDateTextWithDaySuffix(it, monthFormat = monthFormat)
    }

    SessionDetailRow(
        label = stringResource(R.string.anpr_start_label),
        value = startTime
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.anpr_end_label),
        value = endTime
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
    SessionDetailRow(
        label = stringResource(R.string.anpr_latest_departure_label),
        value = latestDepartureTime
    )
    DetailDivider(Modifier.padding(vertical = 12.dp))
}

//region Previews
@Preview
@Composable
private fun ConfirmAndPayScreenPreview() {
    // The preview uses one PreBookShortTerm session, so it renders the single-session pre-booked
    // rows and the short-term price breakdown, with GooglePay in the tray.
    val now = Date()

    ConfirmAndPayScreen(
        siteId = 15250L,
        spaceTitle = "Parking at Whitgift Centre",
        vrn = "AB12CDE",
        makeModelText = "Volkswagon Golf",
        useTbcVrn = false,
        hourlyDetails = listOf(
            ShortTermSession(
                start = now,
                end = now.addMillis(3_600_000)
            )
        ),
        longTermDetails = null,
        quote = BookingQuote(
            bookingType = BookingType.PreBookShortTerm,
            bookingPrice = "£3.50",
            bookingPriceLoading = false,
            serviceFee = "£0.00",
            serviceFeeLoading = false,
            totalDue = "£3.99",
            totalDueLoading = false,
        ),
        locale = Locale.UK,
        selectedPaymentMethod = PaymentMethod.GooglePay,
        loading = false,
        modifier = Modifier,
        showPaymentOptions = {},
        onAddPaymentMethodClick = {},
        onPaymentButtonClick = {},
        onFirstBillingDateInfoClick = {},
        onBillingFrequencyInfoClick = {},
        onServiceFeeIconClick = {},
        onPriceGuaranteeClick = {},
        onMonthlyPlanInfoClick = {},
        onArrangementFeeIconClick = {}
    )
}

/**
 * The long-term preview uses billingInterval 3, so isOneMonthInterval is false, and a plan type is
 * set, so the monthly plan row and its info action appear. Its hourly details are null and never
 * read on this path.
 */
@Preview
@Composable
private fun ConfirmAndPayScreenLtPreview() {
    val now = Date()

    ConfirmAndPayScreen(
        siteId = 15250L,
        spaceTitle = "Parking at Whitgift Centre",
        vrn = "AB12CDE",
        makeModelText = "Volkswagon Golf",
        useTbcVrn = false,
        hourlyDetails = null,
        longTermDetails = LongTermParkingDetails(
            startDate = now,
            firstBillingDate = now,
            nextBillingDate = now.addMillis(2_592_000_000L),
            billingInterval = 3,
            monthlyPlanType = LtPlanType.ANY_3_DAYS
        ),
        quote = BookingQuote(
            bookingType = BookingType.PreBookLongTerm,
            bookingPrice = "£50.00",
            bookingPriceLoading = false,
            serviceFee = "£100.00",
            serviceFeeLoading = false,
            totalDue = "£150.00",
            totalDueLoading = false,
        ),
        locale = Locale.UK,
        selectedPaymentMethod = PaymentMethod.GooglePay,
        loading = false,
        modifier = Modifier,
        showPaymentOptions = {},
        onAddPaymentMethodClick = {},
        onPaymentButtonClick = {},
        onFirstBillingDateInfoClick = {},
        onBillingFrequencyInfoClick = {},
        onServiceFeeIconClick = {},
        onPriceGuaranteeClick = {},
        onMonthlyPlanInfoClick = {},
        onArrangementFeeIconClick = {}
    )
}
//endregion
