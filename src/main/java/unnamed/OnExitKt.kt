/*
 * Draws the post-pay checkout tab as one padded column: a tooltip, the vehicle heading and picker,
 * the session times, an optional price breakdown, trust factors and optional express options. It
 * holds no state of its own and hands each user action to a lambda from the caller. The session's
 * time-picker request becomes concrete selected, default and minimum times before it is passed up.
 * Which sections appear depends on the quote's error message, the express flag and whether
 * marketing consent is null.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlinx.coroutines.flow.Flow

/**
 * Child composables call most callbacks directly; only the time-picker and promo-code-selection
 * callbacks are adapted here.
 */
@Composable
fun OnExit(
    data: CashlessTab.OnExit,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    promoCodeEntryErrorFlow: Flow<PromoCodeError?>,
    marketingConsent: Boolean?,
    isExpress: Boolean,
    modifier: Modifier = Modifier,
    onShowVehicleSelection: (vehicles: List<VehicleOption>) -> Unit,
    onConfirmVrn: (vrn: String) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onShowTimePicker: (index: Int, selectedTime: Long, defaultTime: Long, minTime: Long, includeMaxTime: Boolean, excludeMinTime: Boolean) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    showPromoCodeSelection: (vouchers: List<Voucher>) -> Unit,
    applyPromoCode: (code: String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (marketingConsent: Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
    tooltip: ParkingExplainedTooltipData,
    dismissTooltip: () -> Unit
) {
    // A quote with any non-null error message, even a blank one, hides the price breakdown below.
    val hasErrorMessage = quote.errorMessage != null

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        ParkingExplainedTooltip(
            stringResource(tooltip.body),
            tooltip.rules,
            dismissTooltip = dismissTooltip,
        )

        // The heading uses the "your vehicle" text only for the Selected and AddManual states;
        // every other vehicle state shows the not-found text.
        SectionHeading(
            stringResource(
                if (vehicleState is VehicleState.Selected || vehicleState is VehicleState.AddManual) StringResources.YourVehicle else StringResources.VehicleNotFound
            )
        )

        Spacer(Modifier.height(8.dp))

        // The vehicle block is always in post-pay mode, and cancelling a VRN here goes to the
        // express cancel callback.
        BookingVehicle(
            state = vehicleState,
            modifier = Modifier.fillMaxWidth(),
            isPostPay = true,
            onConfirmVrn = onConfirmVrn,
            onCancelVrn = onExpressVrnCancelClick,
            onShowVehicleSelection = onShowVehicleSelection
        )

        Spacer(Modifier.height(20.dp))

        // The picker lambda reports the current start or end as the selected time. The default
        // start is the earliest time in the space's booking range. The default end comes from the
        // start: a 10:00 ANPR start gives 11:00 and any other type gives 10:30. Index is always 0,
        // includeMaxTime equals isStart, and excludeMinTime is always true.
        PostPaySession(
            type = data.type,
            startText = data.startText,
            endText = data.endText,
            latestDepartureText = data.latestDepartureText,
            showLatestDeparture = data.showLatestDeparture,
            sessionLoading = data.sessionLoading,
            isExpress = isExpress,
            onShowTimePicker = { isStart ->
                val selectedTime = (if (isStart) data.start else data.end).time
                // Default end: one hour after start for ANPR sessions, otherwise 30 minutes
                val defaultTime = if (isStart) data.spaceBookingDateRange.min.time else if (data.type == PostPayType.AnprSession) data.start.time + 3_600_000 else data.start.time + 1_800_000

                val minTime = if (isStart) TimePickerLimits.forStart().time else TimePickerLimits.forEnd().time

                onShowTimePicker(
                    0,
                    selectedTime,
                    defaultTime,
                    minTime,
                    isStart,
                    true
                )
            }
        )

        Spacer(Modifier.height(30.dp))

        // The promo handler opens selection with the vouchers from this tab's data, so changing
        // data.vouchers changes what the picker offers.
        if (!hasErrorMessage && !isExpress) PriceBreakdown(
            quote = quote,
            promoCode = PromoCodeHandler(promoCodeState, promoCodeEntryErrorFlow,
                { showPromoCodeSelection(data.vouchers) }, applyPromoCode, clearExpressPromoCode),
            onFeeIconClick = onServiceFeeIconClick
        )

        Spacer(Modifier.height(20.dp))

        // Trust factors always show, with the booking type fixed to OnExit.
        TrustFactors(
            bookingType = BookingType.OnExit,
            onPriceGuaranteeClick = onPriceGuaranteeClick,
        )

        // A null consent drops both the spacer and the express options, but false still shows them
        // with the box unticked.
        marketingConsent?.let {
            Spacer(Modifier.height(30.dp))
            ExpressOptions(
                modifier = Modifier.fillMaxWidth(),
                marketingConsent = it,
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange,
            )
        }
    }
}
