/*
 * Renders the long-term cashless pre-booking form as one Compose column: vehicle entry or
 * selection, booking details, billing information, a price breakdown with promo code handling, and
 * trust statements. PreBookLongTerm holds no state of its own. It reads everything from the tab
 * data, the quote and the vehicle and promo states, and passes each user action out through a
 * callback. A non-null quote error message changes several parts at once: it replaces the booking
 * details label, flags the start date selector, blanks both billing dates and hides the price
 * breakdown. DurationSelector and StartDateSelector only hand a label and formatted text to
 * LongTermSelector.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.longTerm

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
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.LongTermPriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import com.welrivex.yourparkingspace.utils.buildSeasonDurationText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.Flow

/**
 * Stateless screen body; every interaction is forwarded to the caller, so updated data, quote or
 * state must come back as new parameters for the UI to change.
 */
@Composable
fun PreBookLongTerm(
    modifier: Modifier = Modifier,
    data: PreBookTab.LongTermCashlessTab,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onTbcChange: (Boolean) -> Unit,
    onConfirmVrn: (String) -> Unit,
    onShowStartDateSelection: (Long) -> Unit,
    onShowSeasonDurationSelectionDialog: (List<SeasonDurationOption>) -> Unit,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: (Boolean, Boolean) -> Unit,
    onDepositIconClick: () -> Unit,
    showPromoCodeSelection: (List<Voucher>) -> Unit,
    applyPromoCode: (String) -> Unit,
    onPriceGuaranteeClick: () -> Unit,
) {
    // Computed once so the start date highlight and the price breakdown visibility follow the same
    // error condition as the label and billing branches below.
    val showErrorMessage = quote.errorMessage != null
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading asks the user to enter a vehicle only in the NoVehicles state; every other
        // vehicle state asks them to select one.
        CashlessLabel(stringResource(if (vehicleState is VehicleState.NoVehicles) R.string.enter_your_vehicle_label else R.string.select_your_vehicle_label))
        Spacer(Modifier.height(8.dp))
        BookingVehicle(
            vehicle = vehicleState,
            modifier = Modifier.fillMaxWidth(1f),
            allowTbcOption = data.allowTbcOption,
            isTbcChecked = data.isTbcChecked,
            onTbcChange = onTbcChange,
            onSaveVrn = onConfirmVrn,
            onLabelClick = {},
            onShowVehicleSelection = onShowVehicleSelection,
        )

        // The error text takes the place of the booking details heading, so only one of the two is
        // ever shown.
        if (quote.errorMessage == null) {
            CashlessLabel(label = stringResource(R.string.booking_details_label), modifier = Modifier.padding(vertical = 8.dp))
        } else {
            ErrorMessage(text = quote.errorMessage, modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 12.dp, bottom = 4.dp))
        }

        // The click hands over the start date as epoch milliseconds via Date.time, not the Date
        // object.
        StartDateSelector(
            date = data.startDate,
            locale = data.locale,
            dayFormat = data.dayFormat,
            monthFormat = data.monthFormat,
            showError = showErrorMessage,
            onClick = { onShowStartDateSelection(data.startDate.time) }
        )

        // The duration row appears only when season pricing exists, though its dialog is given
        // seasonDurationOptions.
        if (data.seasonPricing.isNotEmpty()){
            Spacer(Modifier.height(8.dp))
            DurationSelector(
                intervalCount = data.intervalCount,
                onClick = {
                    onShowSeasonDurationSelectionDialog(data.seasonDurationOptions)
                }
            )
        }
        Spacer(Modifier.height(20.dp))

        // This uses the no-argument formatter, while StartDateSelector formats the same date with
        // the tab's locale and day and month formats.
        val startDate = data.startDate.buildDateTextWithDaySuffix()

        // Billing dates are blanked while the quote has an error
        val firstBillingDate = when {
            // An error gives an empty string, but without an error a missing first billing date
            // stays null, so LongTermBookingInformation can receive either.
            quote.errorMessage != null -> ""
            else -> data.firstBillingDate?.let { it.buildDateTextWithDaySuffix() }
        }

        // Follows the same rule as the first billing date: empty on error, null when the tab has
        // no next billing date.
        val nextBillingDate = when {
            quote.errorMessage != null -> ""
            else -> data.nextBillingDate?.let { it.buildDateTextWithDaySuffix() }
        }

        // The billing frequency callback gets whether a deposit is required and whether the
        // booking spans more than one interval; for example, intervalCount 3 gives true and 1
        // gives false.
        LongTermBookingInformation(
            startDate = startDate,
            firstBillingDate = firstBillingDate,
            nextBillingDate = nextBillingDate,
            parkingDuration = data.intervalCount.buildSeasonDurationText(),
            onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
            onBillingFrequencyInfoClick = {
                onBillingFrequencyInfoClick(
                    data.depositRequired,
                    data.intervalCount > 1
                )
            },
        )
        Spacer(Modifier.height(20.dp))

        // The breakdown is dropped entirely on error, so promo code entry is unavailable until the
        // quote recovers. The PromoCodeHandler is rebuilt on each recomposition, and its selection
        // lambda reads data.vouchers at click time.
        if (!showErrorMessage) {
            LongTermPriceBreakdown(
                quote,
                promoCodeHandler = PromoCodeHandler(
                    promoCodeState = promoCodeState,
                    promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                    showPromoCodeSelection = {
                        showPromoCodeSelection(data.vouchers)
                    },
                    applyPromoCode = applyPromoCode,
                ),
                singleIntervalTicket = data.intervalCount == 1,
                onDepositIconClick = onDepositIconClick,
            )
        }

        Spacer(Modifier.height(20.dp))

        // Uses the monthly trust statement array regardless of the chosen duration.
        TrustFactors(stringArrayRes = R.array.trust_factor_statements_monthly, onPriceGuaranteeClick = onPriceGuaranteeClick)
    }
}

/**
 * Shows the current interval count as duration text under the monthly duration label; opening the
 * options is left to the caller's onClick.
 */
@Composable
private fun DurationSelector(
    modifier: Modifier = Modifier,
    intervalCount: Int,
    onClick: () -> Unit,
) {
    LongTermSelector(
        modifier = modifier,
        label = stringResource(R.string.monthly_parking_duration_label),
        text = intervalCount.buildSeasonDurationText(),
        onClick = onClick
    )
}

/**
 * Formats the date with the given locale and day and month formatters, and passes showError so the
 * selector can mark itself while the quote has an error.
 */
@Composable
private fun StartDateSelector(
    modifier: Modifier = Modifier,
    date: Date,
    locale: Locale,
    dayFormat: SimpleDateFormat,
    monthFormat: SimpleDateFormat,
    showError: Boolean,
    onClick: () -> Unit,
) {
    LongTermSelector(
        modifier = modifier,
        label = stringResource(R.string.monthly_parking_starts_label),
        text = date.buildDateTextWithDaySuffix(locale, dayFormat, monthFormat),
        showError = showError,
        onClick = onClick,
    )
}
