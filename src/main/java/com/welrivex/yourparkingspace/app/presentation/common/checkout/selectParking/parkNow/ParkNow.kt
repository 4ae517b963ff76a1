/*
 * Renders the park-now checkout tab as one column: a quote error or session label, the duration or
 * end-date picker, vehicle entry or selection, the price breakdown with promo codes, trust
 * factors, and optional express sign-in and marketing consent. It holds no state of its own. It
 * reads the tab data, quote, vehicle and promo states passed in and hands every user action to the
 * caller's lambdas, so the caller applies each change and recomposes it with new values. The
 * quote's error message decides both which header appears and whether pricing is shown.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.parkNow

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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.ErrorMessage
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.ExpressOptions
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

import kotlinx.coroutines.flow.Flow

/**
 * Picker callbacks send the tab's current values with each click: the duration picker gets
 * durationInMins and the end-date picker gets the end date in epoch milliseconds. Because takeIf
 * yields null when its test fails, only one picker callback is non-null: with moreThan24Hours
 * true, onDurationPickerClick is null and onEndDateClick is set.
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
    onParkNowDurationPickerClick: (currentMins: Int) -> Unit,
    onParkNowEndDatePickerClick: (startTime: Long) -> Unit,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (vrn: String) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    showPromoCodeSelection: (vouchers: List<Voucher>) -> Unit,
    applyPromoCode: (code: String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
) {
    // Computed once and used twice: it marks the picker as in error and hides the price breakdown.
    val isQuoteError = quote.errorMessage != null

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An error replaces the session label rather than sitting beside it, so only one header
        // line appears above the picker.
        if (quote.errorMessage != null) {
            ErrorMessage(
                message = quote.errorMessage,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        } else {
            CashlessLabel(stringResource(R.string.parking_session_label))
        }

        Spacer(Modifier.height(8.dp))

        // Sessions over 24 hours are picked by end date, shorter ones by duration
        ParkNowPickerAndDates(
            duration = data.getDurationText(),
            endDate = data.getEndDateText(),
            endTime = data.endTimeText,
            hasError = isQuoteError,
            onDurationPickerClick = { onParkNowDurationPickerClick(data.durationInMins) }
                .takeIf { !data.moreThan24Hours },
            onEndDateClick = { onParkNowEndDatePickerClick(data.endDate.time) }
                .takeIf { data.moreThan24Hours },
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(Modifier.height(12.dp))

        // The label reads "enter" when there are no saved vehicles or an express registration is
        // being typed, and "select" for every other vehicle state.
        CashlessLabel(
            stringResource(
                id = if (vehicleState is VehicleState.NoVehicles || vehicleState is VehicleState.ExpressVehicle)
                    R.string.enter_your_vehicle_label
                else R.string.select_your_vehicle_label,
            ),
        )

        Spacer(Modifier.height(8.dp))

        // Vehicle callbacks pass straight through, so the caller handles confirming or cancelling
        // a typed registration and opening the vehicle list.
        BookingVehicle(
            vehicleState = vehicleState,
            onExpressVrnCancelClick = onExpressVrnCancelClick,
            onConfirmVrn = onConfirmVrn,
            onShowVehicleSelection = onShowVehicleSelection,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(Modifier.height(30.dp))

        // Pricing and promo entry are left out whenever the quote carries an error message,
        // leaving the error at the top as the only feedback.
        if (!isQuoteError) {
            // A new PromoCodeHandler is built on each recomposition. Its selection callback closes
            // over data.vouchers, so the picker always opens with this tab's current vouchers
            // rather than a list supplied by the breakdown.
            PriceBreakdown(
                quote = quote,
                promoCodeHandler = PromoCodeHandler(
                    promoCodeState = promoCodeState,
                    promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                    showPromoCodeSelection = { showPromoCodeSelection(data.vouchers) },
                    applyPromoCode = applyPromoCode,
                    clearExpressPromoCode = clearExpressPromoCode,
                ),
                onServiceFeeIconClick = onServiceFeeIconClick,
            )
        }

        // This spacer stays even when the breakdown is hidden, so trust factors keep the same gap
        // below the vehicle section.
        Spacer(Modifier.height(20.dp))

        TrustFactors(
            bookingType = quote.bookingType,
            onGuaranteeClick = onPriceGuaranteeClick,
        )

        // A null consent hides the express options entirely. True or false shows them with that
        // value as the current consent state.
        if (expressMarketingConsent != null) {
            Spacer(Modifier.height(30.dp))

            ExpressOptions(
                modifier = Modifier.fillMaxWidth(),
                marketingConsent = expressMarketingConsent,
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange,
            )
        }
    }
}
