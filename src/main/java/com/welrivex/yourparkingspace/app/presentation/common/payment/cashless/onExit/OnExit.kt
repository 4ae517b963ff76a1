/*
 * Renders the pay-on-exit payment tab as one vertical column: vehicle entry or selection, the
 * post-pay session times, an optional price breakdown, trust statements and optional express
 * options. It holds no state of its own, so every value comes from the caller and every user
 * action goes back out through a callback. The only logic here is building time-picker bounds from
 * the tab data and BookingHelper, and choosing which sections to show from the quote error, the
 * VRN wait flag and the marketing consent value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.onExit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.ExpressOptions
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Voucher

import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * The modifier parameter styles only the outer Column; each child builds its own Modifier, so
 * caller padding or size never reaches the individual sections.
 */
@Composable
fun OnExit(
    data: CashlessTab.OnExit,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError?>,
    expressMarketingConsent: Boolean?,
    waitingForVrn: Boolean,
    modifier: Modifier = Modifier,
    onShowVehicleSelection: (options: List<VehicleOption>) -> Unit,
    onConfirmVrn: (vrn: String) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onShowTimePicker: (
        index: Int,
        initialTime: Long,
        minTime: Long,
        maxTime: Long,
        isStart: Boolean,
        isPostPayTimePicker: Boolean,
    ) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    showPromoCodeSelection: (vouchers: List<Voucher>) -> Unit,
    applyPromoCode: (voucherCode: String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (consent: Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
) {
    // Read once so the visibility check further down tests a single value; any non-null message
    // hides the whole price breakdown.
    val quoteError = quote.errorMessage

    Column(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The label says "enter" when there is no saved vehicle to pick from or an express vehicle
        // is in use, and "select" for every other vehicle state.
        CashlessLabel(
            text = stringResource(
                id = if (vehicleState is VehicleState.NoVehicles || vehicleState is VehicleState.ExpressVehicle) {
                    R.string.enter_your_vehicle_label
                } else R.string.select_your_vehicle_label,
            ),
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Typed registrations go to onConfirmVrn and the toggle button goes to
        // onShowVehicleSelection, so vehicle choice is handled entirely by the caller.
        BookingVehicle(
            modifier = Modifier
                .fillMaxWidth(),
            state = vehicleState,
            onEnterVehicleRegistrationClick = onConfirmVrn,
            onCancelVrnClick = onExpressVrnCancelClick,
            onVrnToggleButtonClicked = onShowVehicleSelection,
        )

        Spacer(modifier = Modifier.height(20.dp))

        PostPaySession(
            type = data.type,
            startText = data.getStartText(),
            endText = data.getEndText(),
            latestDepartureText = data.getLatestDepartureText(),
            showLatestDeparture = data.showLatestDeparture,
            sessionLoading = data.sessionLoading,
            waitingForVrn = waitingForVrn,
            onTimePickerClick = { isStart ->
                val currentTime = if (isStart) {
                    // The tapped field decides which stored Date seeds the picker, and .time turns
                    // it into epoch milliseconds like the bounds below.
                    data.start
                } else {
                    data.end
                }.time

                // The end picker starts one hour after the start for ANPR sessions, 30 minutes otherwise
                val minTime = when {
                    // The start picker's lower bound is the booking range minimum, while the end
                    // picker's is tied to the current start; for example a 10:00 start gives a
                    // minimum end of 11:00 for an ANPR session and 10:30 for any other type.
                    isStart -> data.bookingRange.min.time
                    data.type == PostPayType.AnprSession -> data.start.time + 1.hours.inWholeMilliseconds
                    else -> data.start.time + 30.minutes.inWholeMilliseconds
                }

                val maxTime = if (isStart) {
                    // Both upper bounds come from BookingHelper whatever data.type is, and the
                    // call below always passes index 0 and marks the picker as post-pay.
                    BookingHelper.anprMaxHonestyStartTime()
                } else {
                    BookingHelper.anprMaxHonestyEndTime()
                }.time

                onShowTimePicker(0, currentTime, minTime, maxTime, isStart, true)
            },
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The breakdown is also hidden while a registration is awaited, because the quote may not
        // match the vehicle yet.
        if (quoteError == null && !waitingForVrn) {
            // The handler is rebuilt on each recomposition, and its selection lambda passes this
            // tab's vouchers, so the caller receives the list current at tap time.
            PriceBreakdown(
                quote = quote,
                promoCodeHandler = PromoCodeHandler(
                    state = promoCodeState,
                    errorFlow = promoCodeEntryErrorFlow,
                    showPromoCodeSelection = { showPromoCodeSelection(data.vouchers) },
                    applyPromoCode = applyPromoCode,
                    clearPromoCode = clearExpressPromoCode,
                ),
                onSurchargeExplanation = onServiceFeeIconClick,
            )
        }

        // This spacer stays even when the breakdown is hidden, which leaves a 50dp gap between the
        // session and the trust factors.
        Spacer(modifier = Modifier.height(20.dp))

        // Uses the non-prebook set of trust statements, matching a session that is paid on exit.
        TrustFactors(
            factorsArrayRes = R.array.trust_factor_statements_non_prebook,
            onPriceGuaranteeClick = onPriceGuaranteeClick,
        )

        // A null value hides the whole express section, including its spacer; otherwise the value
        // is passed on as the marketing consent.
        if (expressMarketingConsent != null) {
            Spacer(modifier = Modifier.height(30.dp))
            // Inside the null check the consent is smart-cast to a plain Boolean before being
            // passed on.
            ExpressOptions(
                modifier = Modifier.fillMaxWidth(),
                marketingConsent = expressMarketingConsent,
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange,
            )
        }
    }
}
