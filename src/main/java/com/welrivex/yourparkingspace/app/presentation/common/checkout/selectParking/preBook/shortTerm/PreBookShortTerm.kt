/*
 * Renders the short-term cashless pre-booking form as one Compose column: vehicle entry or
 * selection, a card for each parking session, an add-session control, a price breakdown, trust
 * factors and, optionally, express options. All input arrives as parameters (the tab data, the
 * quote, and the vehicle and promo-code state), and user actions go back out through the
 * callbacks, so the caller owns every change. The only state kept here is a remembered delete
 * lambda for each session. Time-picker bounds are derived here from BookingHelper before being
 * passed to onShowTimePicker. The price section picks a single- or multi-session breakdown by
 * session count and is left out entirely while the quote has an error.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.ExpressOptions
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.MultiSessionPriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.BookingVehicle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.utils.buildDurationText

import kotlinx.coroutines.flow.Flow

/**
 * Passing null for expressMarketingConsent hides the express options block; any non-null value
 * both shows it and sets its checkbox state.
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
    onLoginClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The "enter" wording applies when there are no saved vehicles or the express flow is
        // active, because the user must type a registration; otherwise the "select" wording is
        // used.
        val vehicleLabel =
            if (vehicleState is VehicleState.NoVehicles || vehicleState is VehicleState.ExpressVehicle) {
                stringResource(id = R.string.enter_your_vehicle_label)
            } else {
                stringResource(id = R.string.select_your_vehicle_label)
            }

        CashlessLabel(text = vehicleLabel)

        Spacer(modifier = Modifier.height(8.dp))

        // Whether the TBC registration option is shown, and whether it is ticked, both come from
        // the tab data rather than from the vehicle state.
        BookingVehicle(
            modifier = Modifier.fillMaxWidth(),
            vehicleState = vehicleState,
            showTbcVrnOption = data.allowTbcOption,
            isTbcChecked = data.isTbcChecked,
            onTbcChange = onTbcChange,
            onConfirmVrn = onConfirmVrn,
            onExpressVrnCancelClick = onExpressVrnCancelClick,
            onShowVehicleSelection = onShowVehicleSelection,
        )

        // The list index is the session's identity in the callbacks, so onDeleteSession and
        // onShowTimePicker receive the position in data.sessions, not an id.
        data.sessions.forEachIndexed { index, session ->
            val (arrivingDate, arrivingTime) = data.getDateTimeStrings(session.start)
            val (leavingDate, leavingTime) = data.getDateTimeStrings(session.end)
            // An overlap error replaces the session's own error, so a session that overlaps and
            // also has an error shows only the overlap message.
            val error =
                if (session.overlapping) stringResource(R.string.error_session_overlap) else session.error
            Spacer(modifier = Modifier.height(12.dp))
            // The delete lambda is remembered with the callback and index as keys, so the same
            // instance is reused across recompositions until either changes. When isFromTime is
            // true, the time picker opens at the start time; otherwise it opens at the end time.
            ParkingSession(
                duration = buildDurationText(session.start, session.end),
                startDate = arrivingDate,
                startTime = arrivingTime,
                endDate = leavingDate,
                endTime = leavingTime,
                price = session.price,
                error = error,
                // The first session cannot be deleted
                onDelete = if (index == 0) null else remember(onDeleteSession, index) { { onDeleteSession(index) } },
                onTimeSelectorClick = { isFromTime ->
                    val selected = if (isFromTime) session.start.time else session.end.time
                    // Sessions must last at least 30 minutes (MIN_SHORT_TERM_DURATION)
                    val minTime =
                        if (isFromTime) System.currentTimeMillis() else session.start.time + BookingHelper.MIN_SHORT_TERM_DURATION
                    val maxTime = if (isFromTime) {
                        // The latest allowed start is the booking cap minus the minimum duration,
                        // so an end at least that far after the start still fits under the cap.
                        // Example: with a cap at 18:00 and a 30-minute minimum, the start can go
                        // no later than 17:30.
                        BookingHelper.getMaxBookableTime(true) - BookingHelper.MIN_SHORT_TERM_DURATION
                    } else {
                        // The end may reach the cap itself, and its lower bound is the start plus
                        // the minimum duration, so the picker can never produce a session that is
                        // too short.
                        BookingHelper.getMaxBookableTime(true)
                    }
                    onShowTimePicker(index, selected, minTime, maxTime, isFromTime)
                },
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The button is always shown, and no limit on the number of sessions is checked here.
        AddSessionButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddSession,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // A non-null quote error hides both breakdown forms, while the trust factors below are
        // still shown.
        if (quote.errorMessage == null) {
            // Promo codes are only offered with a single session, because the multi-session
            // breakdown receives no PromoCodeHandler.
            if (data.sessions.size > 1) {
                MultiSessionPriceBreakdown(
                    quote = quote,
                    onServiceFeeIconClick = onServiceFeeIconClick,
                )
            } else {
                // A new PromoCodeHandler is built on every recomposition, and its selection
                // callback reads data.vouchers from the current tab data at click time.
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
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The trust factors vary only by the quote's booking type.
        TrustFactors(
            bookingType = quote.bookingType,
            modifier = Modifier,
            onGuaranteeClick = onPriceGuaranteeClick,
        )

        // The extra 30 dp spacer sits inside the check, so no gap is left when the express options
        // are hidden.
        if (expressMarketingConsent != null) {
            Spacer(modifier = Modifier.height(30.dp))
            ExpressOptions(
                modifier = Modifier.fillMaxWidth(),
                marketingConsent = expressMarketingConsent,
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange,
            )
        }
    }
}

/**
 * Draws a centred add icon between two horizontal lines, with a label underneath, and makes the
 * whole column one click target.
 */
@Composable
private fun AddSessionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both dividers have weight 1f, so they split the width left by the icon and spacers
            // equally, which keeps the icon centred.
            Divider(
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.primary2DC98A),
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The icon has no content description because the text label below it is part of the
            // same clickable column.
            Image(
                painter = painterResource(id = R.drawable.ic_add_button),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Divider(
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.primary2DC98A),
            )
        }
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = stringResource(R.string.add_additional_date_button_text),
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 13.sp,
            color = colorResource(id = R.color.primary2DC98A),
        )
    }
}
