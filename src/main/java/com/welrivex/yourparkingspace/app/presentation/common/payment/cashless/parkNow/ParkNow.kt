/*
 * Lays out the pay-now parking session form as a single vertical column. It holds no state of its
 * own: the tab data, quote and state arguments supply everything shown, and every user action goes
 * straight out through a callback parameter, so the caller owns all updates. The column shows, in
 * order, a header or error message, a duration or end-date picker, vehicle entry or selection, a
 * price breakdown with promo code handling, trust statements and, when consent is supplied,
 * express options.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.parkNow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.ErrorMessage
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.ExpressOptions
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Voucher

import kotlinx.coroutines.flow.Flow

/**
 * A null expressMarketingConsent hides the express section entirely, while true or false shows it
 * with that value.
 */
@Composable
fun ParkNow(
    data: CashlessTab.ParkNow,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    expressMarketingConsent: Boolean?,
    modifier: Modifier = Modifier,
    onParkNowDurationPickerClick: (Int) -> Unit,
    onParkNowEndDatePickerClick: (Long) -> Unit,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (String) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    showPromoCodeSelection: (List<Voucher>) -> Unit,
    applyPromoCode: (String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
) {
    // Scoping to data lets durationText, endDate, moreThan24Hours, durationInMins and vouchers be
    // read unqualified below.
    with(data) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This one flag drives two things: the picker gets hasError, and the price breakdown
            // further down is left out.
            val hasError = quote.errorMessage != null

            // The elvis branch runs only when errorMessage is null, so exactly one of the error
            // text or the session label is shown.
            quote.errorMessage?.let {
                ErrorMessage(
                    it,
                    Modifier.padding(bottom = 8.dp)
                )
            } ?: CashlessLabel(label = stringResource(id = R.string.parking_session_label))
            Spacer(modifier = Modifier.height(8.dp))
            // Sessions longer than 24 hours are picked by end date instead of duration
            ParkNowPickerAndDates(
                duration = durationText,
                endDate = endDateText,
                endTime = endTimeText,
                modifier = Modifier.fillMaxWidth(),
                hasError = hasError,
                onDurationPickerClick = if (moreThan24Hours.not()) {
                    { onParkNowDurationPickerClick(durationInMins) }
                } else {
                    // Passing null rather than a lambda leaves the picker with no duration click
                    // action for sessions over 24 hours.
                    null
                },
                onEndDateClick = if (moreThan24Hours) {
                    { onParkNowEndDatePickerClick(endDate.time) }
                } else {
                    // This mirrors the duration handler, so exactly one of the two click actions
                    // is non-null. The end-date callback receives endDate.time as a Long.
                    null
                },
            )
            Spacer(modifier = Modifier.height(12.dp))
            // No saved vehicles or express mode ask the user to enter a vehicle, and any other
            // state asks them to select one.
            CashlessLabel(
                stringResource(
                    when (vehicleState) {
                        is VehicleState.NoVehicles,
                        is VehicleState.ExpressVehicle -> R.string.enter_your_vehicle_label
                        else -> R.string.select_your_vehicle_label
                    }
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            BookingVehicle(
                vehicleState = vehicleState,
                modifier = Modifier.fillMaxWidth(),
                onConfirmVrn = onConfirmVrn,
                onExpressVrnCancelClick = onExpressVrnCancelClick,
                onShowVehicleSelection = onShowVehicleSelection,
            )
            Spacer(modifier = Modifier.height(30.dp))
            // Whenever the quote has an error, the whole breakdown and its promo code entry are
            // skipped. No promo code can then be applied from this screen while the error stands.
            if (hasError.not()) {
                PriceBreakdown(
                    quote = quote,
                    promoCodeHandler = PromoCodeHandler(
                        state = promoCodeState,
                        promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                        onVoucherListClick = { showPromoCodeSelection(vouchers) },
                        onApplyPromoCode = applyPromoCode,
                        clearExpressPromoCode = clearExpressPromoCode,
                    ),
                    onServiceFeeIconClick = onServiceFeeIconClick,
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The trust statements come from the non-prebook string array. Only the price
            // guarantee action is forwarded from them.
            TrustFactors(
                factsArray = R.array.trust_factor_statements_non_prebook,
                onPriceGuaranteeClick = onPriceGuaranteeClick,
            )
            // The express section brings its own 30 dp spacer inside the let, so no extra gap is
            // left when consent is null.
            expressMarketingConsent?.let {
                Spacer(modifier = Modifier.height(30.dp))
                ExpressOptions(
                    modifier = Modifier.fillMaxWidth(),
                    expressMarketingConsent = it,
                    onLoginClick = onLoginClick,
                    onMarketingConsentChange = onMarketingConsentChange,
                )
            }
        }
    }
}
