/*
 * Builds the park-now checkout section as one vertical column: tooltip, then the quote's error or
 * a heading, the duration or end-date picker, vehicle status and selection, the price breakdown
 * with promo code handling, trust factors and optional express options. It holds no state of its
 * own. Every value arrives as a parameter, and every user action leaves through a callback lambda.
 * The quote's error message controls three parts of the layout, and data.moreThan24Hours decides
 * which picker can be tapped.
 */
package unnamed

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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlinx.coroutines.flow.Flow

@Composable
fun ParkNow(
    data: CashlessTab.ParkNow,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError?>,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    marketingConsent: Boolean?,
    modifier: Modifier = Modifier,
    onParkNowDurationPickerClick: (Int) -> Unit,
    onParkNowEndDatePickerClick: (Long) -> Unit,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (String) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    showPromoCodeSelection: (List<Voucher>?) -> Unit,
    applyPromoCode: (String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
    tooltip: ParkingExplainedTooltipData,
    dismissTooltip: () -> Unit,
) {

    // Computed once so the heading choice, the picker's multi-line time layout and the hiding of
    // the price breakdown all follow the same error state.
    val hasError = quote.errorMessage != null

    Column(
        modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        ParkingExplainedTooltip(
            body = stringResource(tooltip.body),
            tooltipRules = tooltip.rules,
            onTooltipClick = dismissTooltip,
        )

        // The error text takes the heading's place, so exactly one of the two is shown.
        if (quote.errorMessage != null) {
            ErrorText(
                text = quote.errorMessage,
                modifier = Modifier.padding(
                    bottom = 8.dp,
                )
            )
        } else {
            SectionHeading(stringResource(Strings.parkNowTitle))
        }

        Spacer(Modifier.height(8.dp))

        // Exactly one click handler is non-null and the other is passed as null. Under 24 hours
        // only the duration is clickable, and it receives the current length in minutes, such as
        // 90. Over 24 hours only the end date is clickable, and it receives data.endDate.time.
        parkNowPickerAndDates(
            modifier = Modifier.fillMaxWidth(),
            durationText = data.durationText,
            endDateText = data.endDateText,
            endTimeText = data.endTimeText,
            multiLineTime = hasError,
            onDurationClick = if (!data.moreThan24Hours) ({
                onParkNowDurationPickerClick(data.durationInMins)
            }) else null,
            onEndDateClick = if (data.moreThan24Hours) ({
                onParkNowEndDatePickerClick(data.endDate.time)
            }) else null,
        )

        Spacer(Modifier.height(12.dp))

        VehicleStatus(vehicleState)

        Spacer(Modifier.height(8.dp))

        BookingVehicle(
            state = vehicleState,
            modifier = Modifier.fillMaxWidth(),
            onConfirmVrn = onConfirmVrn,
            onDecline = onExpressVrnCancelClick,
            onShowVehicleSelection = onShowVehicleSelection,
        )

        Spacer(Modifier.height(30.dp))

        // On error the whole breakdown is left out, including its promo code controls. The spacers
        // around it still apply.
        if (!hasError) {
            PriceBreakdown(
                quote = quote,
                promoCodeHandler = PromoCodeHandler(
                    promoCodeState,
                    promoCodeEntryErrorFlow,
                    {
                        // Wrapped in a lambda so the selection callback gets this tab's voucher
                        // list, read when the user clicks.
                        showPromoCodeSelection(data.vouchers)
                    },
                    applyPromoCode,
                    clearExpressPromoCode
                ),
                onServiceFeeIconClick = onServiceFeeIconClick,
            )
        }

        Spacer(Modifier.height(20.dp))

        // Shown whether or not the quote has an error.
        TrustFactors(
            bookingType = quote.bookingType,
            onPriceGuaranteeClick = onPriceGuaranteeClick,
        )

        // A null consent skips both the spacer and the express options. Any non-null value, true
        // or false, shows them with that value.
        marketingConsent?.let {
            Spacer(Modifier.height(30.dp))
            ExpressOptions(
                modifier = Modifier.fillMaxWidth(),
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange,
                marketingConsent = it,
            )
        }
    }
}
