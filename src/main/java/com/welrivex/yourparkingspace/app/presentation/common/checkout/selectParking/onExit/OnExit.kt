/*
 * Renders the pay-on-exit checkout section. From top to bottom it shows a vehicle label and
 * vehicle picker, the post-pay session times, a price breakdown, trust factors and, only when a
 * consent value is given, the express options. All state arrives through parameters and every
 * action is handed to the callers' lambdas. The only values worked out here are in the time-picker
 * handler, which turns the tapped field into a current time and an allowed range before calling
 * onShowTimePicker.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.onExit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.ExpressOptions
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

import kotlinx.coroutines.flow.Flow

@Composable
fun OnExit(
    data: CashlessTab.OnExit,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
    expressMarketingConsent: Boolean?,
    waitingForVrn: Boolean,
    modifier: Modifier = Modifier,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onConfirmVrn: (String) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onShowTimePicker: (Int, Long, Long, Long, Boolean, Boolean) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    showPromoCodeSelection: (List<Voucher>) -> Unit,
    applyPromoCode: (String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {

        // The label asks the user to enter a vehicle when there is nothing to pick from, meaning
        // no saved vehicles or an express registration entry, and to select one in every other
        // vehicle state.
        CashlessLabel(
            text = stringResource(
                if (
                    vehicleState is VehicleState.NoVehicles
                    || vehicleState is VehicleState.ExpressVehicle
                ) R.string.enter_your_vehicle_label
                else R.string.select_your_vehicle_label
            )
        )

        Spacer(Modifier.height(8.dp))

        BookingVehicle(
            vehicleState = vehicleState,
            modifier = Modifier.fillMaxWidth(),
            onShowVehicleSelection = onShowVehicleSelection,
            onConfirmVrn = onConfirmVrn,
            onExpressVrnCancelClick = onExpressVrnCancelClick
        )

        Spacer(Modifier.height(20.dp))

        // Start, end and latest-departure texts come ready-formatted from data. The lambda's
        // isStart flag tells which field was tapped. The maximum comes from BookingHelper's
        // honesty start or end time whatever the session type.
        PostPaySession(
            type = data.type,
            startText = data.getStartText(),
            endText = data.getEndText(),
            latestDepartureText = data.getLatestDepartureText(),
            showLatestDeparture = data.showLatestDeparture,
            sessionLoading = data.sessionLoading,
            waitingForVrn = waitingForVrn,
            onTimePickerClick = { isStart ->

                val currentTime = if (isStart) data.start else data.end

                // ANPR sessions last at least one hour, other sessions at least 30 minutes
                val minimumTime = if (isStart) {
                    // The start can be moved back no earlier than the lower bound of the space's
                    // bookable date range.
                    data.spaceBookingDateRange.min.time
                } else if (data.type == PostPayType.AnprSession) {
                    // The minimum end follows the current start, so moving the start moves this
                    // bound too. For example, a 10:00 start gives an earliest end of 11:00 (start
                    // plus 3,600,000 ms).
                    data.start.time + 3_600_000
                } else {
                    // For any other session type, the same 10:00 start gives an earliest end of
                    // 10:30 (start plus 1,800,000 ms).
                    data.start.time + 1_800_000
                }

                val maximumTime = if (isStart) BookingHelper.anprMaxHonestyStartTime().time
                else BookingHelper.anprMaxHonestyEndTime().time

                onShowTimePicker(
                    0,
                    currentTime.time,
                    minimumTime,
                    maximumTime,
                    isStart,
                    true
                )
            }
        )

        // This spacer is drawn even when the price breakdown below is skipped. In that case the
        // session is followed by a 50 dp gap (30 plus 20) before the trust factors.
        Spacer(Modifier.height(30.dp))

        // The breakdown appears only when the quote has no error message and no registration is
        // awaited, so a quote for an unconfirmed vehicle is not shown. Promo selection is bound to
        // data.vouchers, so PriceBreakdown never receives the voucher list itself.
        if (quote.errorMessage == null && !waitingForVrn) PriceBreakdown(
            quote = quote,
            promoCodeHandler = PromoCodeHandler(
                promoCodeState = promoCodeState,
                promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                showPromoCodeSelection = { showPromoCodeSelection(data.vouchers) },
                applyPromoCode = applyPromoCode,
                clearExpressPromoCode = clearExpressPromoCode
            ),
            onServiceFeeIconClick = onServiceFeeIconClick
        )

        Spacer(Modifier.height(20.dp))

        // The booking type is fixed to OnExit here rather than taken from data.
        TrustFactors(
            bookingType = BookingType.OnExit,
            onGuaranteeClick = onPriceGuaranteeClick
        )

        // A null consent hides the express options and their 30 dp spacer entirely. A true or
        // false value is passed on as the current consent, and changes go back through
        // onMarketingConsentChange.
        expressMarketingConsent?.let { consent ->

            Spacer(Modifier.height(30.dp))

            ExpressOptions(
                modifier = Modifier.fillMaxWidth(),
                marketingConsent = consent,
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange
            )
        }
    }
}
