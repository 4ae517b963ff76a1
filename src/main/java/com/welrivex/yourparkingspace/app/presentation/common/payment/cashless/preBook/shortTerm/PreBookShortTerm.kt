/*
 * Renders the short-term pre-book payment tab as one column: a vehicle prompt and picker, an
 * editable row per parking session, an add-session control, a price breakdown, trust statements
 * and optional express options. All state comes in as parameters, and every user action goes out
 * through a callback, so the composable keeps no state and redraws whenever the caller passes new
 * data. Session rows turn edit taps into time-picker requests that carry the session index and
 * computed time bounds. The price area uses a promo-code-aware breakdown for one session, a
 * multi-session breakdown otherwise, and is hidden while the quote carries an error.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.shortTerm

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.ExpressOptions
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.MultiSessionPriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.utils.buildDurationText
import kotlinx.coroutines.flow.Flow

/**
 * Composable for the short term booking screen
 */
@Composable
fun PreBookShortTerm(
    modifier: Modifier = Modifier,
    data: PreBookTab.ShortTermCashlessTab,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
    expressMarketingConsent: Boolean?,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onTbcChange: (Boolean) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (String) -> Unit,
    onAddSession: () -> Unit,
    onDeleteSession: (Int) -> Unit,
    onShowTimePicker: (Int, Long, Long, Long, Boolean) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
    showPromoCodeSelection: (List<Voucher>) -> Unit,
    applyPromoCode: (String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit
) {
    // Any quote error hides the whole price breakdown further down. The error text itself is not
    // displayed by this composable.
    val hasErrorMessage = quote.errorMessage != null

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth(),
    ) {
        // NoVehicles and ExpressVehicle get the "enter" prompt. Any other VehicleState gets the
        // "select" prompt.
        CashlessLabel(
            label = stringResource(
                when (vehicleState) {
                    is VehicleState.NoVehicles -> R.string.enter_your_vehicle_label
                    is VehicleState.ExpressVehicle -> R.string.enter_your_vehicle_label
                    else -> R.string.select_your_vehicle_label
                }
            ),
        )

        Spacer(Modifier.height(8.dp))

        // The TBC flags come from the tab data, not from vehicleState, so they apply whatever
        // vehicle state is shown.
        BookingVehicle(
            state = vehicleState,
            allowTbc = data.allowTbcOption,
            isTbc = data.isTbcChecked,
            onTbcChange = onTbcChange,
            onVrnConfirm = onConfirmVrn,
            onVrnCancel = onExpressVrnCancelClick,
            onShowVehicleSelection = onShowVehicleSelection,
            modifier = Modifier.fillMaxWidth()
        )

        // The loop index is the key the caller uses to find the session again, in both the delete
        // and the time-picker callbacks.
        data.sessions.forEachIndexed { index, session ->
            val (startDate, startTime) = data.getDateTimeStrings(session.start)
            val (endDate, endTime) = data.getDateTimeStrings(session.end)
            // An overlap takes precedence over the session's own error, so an overlapping session
            // shows only the overlap message.
            val errorMessage = if (session.overlapping) {
                stringResource(R.string.error_session_overlap)
            } else {
                session.error
            }

            Spacer(Modifier.height(12.dp))

            ParkingSession(
                duration = buildDurationText(session.start, session.end),
                price = session.price,
                errorMessage = errorMessage,
                startDate = startDate,
                startTime = startTime,
                endDate = endDate,
                endTime = endTime,
                onEditClick = { isStart ->
                    val pickerValue = when {
                        // The picker opens on the current value of whichever boundary was tapped,
                        // start or end, in epoch milliseconds.
                        isStart -> session.start.time
                        else -> session.end.time
                    }
                    // 1800000 ms = 30 minutes
                    val defaultStart = when (isStart) {
                        // A start edit defaults to now. An end edit defaults to 30 minutes after
                        // the session start, so a start of 10:00 gives 10:30.
                        true -> System.currentTimeMillis()
                        else -> session.start.time + 1800000
                    }

                    val minEndTime = when (isStart) {
                        // Both bounds come from getMaxBookableTime(true), but a start edit gets a
                        // value 1,800,000 ms (30 minutes) lower than an end edit. The arguments
                        // then go out in the order index, current value, default, bound, isStart.
                        true -> BookingHelper.getMaxBookableTime(true) - 1800000
                        else -> BookingHelper.getMaxBookableTime(true)
                    }

                    onShowTimePicker(index, pickerValue, defaultStart, minEndTime, isStart)
                },
                onDeleteClick = when (index) {
                    // The first session gets null instead of a delete action, so this screen never
                    // offers removal of session 0.
                    0 -> null
                    else -> {
                        { onDeleteSession(index) }
                    }
                }
            )
        }

        Spacer(Modifier.height(20.dp))

        AddSessionButton(
            onClick = onAddSession,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(20.dp))

        if (!hasErrorMessage) {
            // The multi-session breakdown receives no promo code handler, so promo code entry only
            // appears when exactly one session exists.
            if (data.sessions.size > 1) {
                MultiSessionPriceBreakdown(quote, onServiceFeeIconClick)
            } else {
                // A new PromoCodeHandler is built on each recomposition. Its list action reads
                // data.vouchers from the data passed in that composition.
                PriceBreakdown(
                    quote = quote,
                    promoCodeHandler = PromoCodeHandler(
                        state = promoCodeState,
                        errorEvent = promoCodeEntryErrorFlow,
                        showPromoCodeList = { showPromoCodeSelection(data.vouchers) },
                        applyPromoCode = applyPromoCode,
                        clearExpressPromoCode = clearExpressPromoCode
                    ),
                    onServiceFeeClick = onServiceFeeIconClick
                )
            }
        }

        Spacer(Modifier.height(20.dp))
        TrustFactors(
            arrayId = R.array.trust_factor_statements,
            modifier = Modifier,
            onPriceGuaranteeClick = onPriceGuaranteeClick,
        )

        // A null consent hides the express options entirely. Otherwise the Boolean is passed on as
        // the current marketing email choice.
        if (expressMarketingConsent != null) {
            Spacer(Modifier.height(30.dp))
            ExpressOptions(
                hasReceivedMarketingEmails = expressMarketingConsent,
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Divider line with a centred add icon, followed by a label; the whole area is clickable.
 */
@Composable
private fun AddSessionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The click modifier sits on the outer column, so tapping the dividers, the icon or the label
    // all trigger onClick.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.clickable(onClick = onClick),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Both dividers take weight 1f, so they split the leftover row width equally and keep
            // the icon centred.
            Divider(
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.primary2DC98A),
            )
            Spacer(Modifier.width(10.dp))
            // The icon has no content description, so the text label below is what conveys the
            // action.
            Image(
                painter = painterResource(R.drawable.ic_add_button),
                contentDescription = null,
            )
            Spacer(Modifier.width(10.dp))
            Divider(
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.primary2DC98A),
            )
        }

        // The label uses the same colour resource as the dividers, so the control reads as a
        // single element.
        Text(
            text = stringResource(R.string.add_additional_date_button_text),
            modifier = Modifier.padding(top = 10.dp),
            color = colorResource(R.color.primary2DC98A),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
        )
    }
}
