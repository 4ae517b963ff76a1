/*
 * Renders the short-term booking form for one cashless tab as a single vertical column of parts:
 * the vehicle header and selector, one ParkingSession row per session (each with an optional
 * upsell button), an add-session control, a price breakdown, trust factors and optional express
 * options. Nothing here holds state. Every value comes from data, quote and the state parameters,
 * and every user action is passed back out through the callbacks. The number of sessions decides
 * which price breakdown appears and whether upsell buttons and promo-code handling are shown.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Composable
fun PreBookShortTerm(
    modifier: Modifier = Modifier,
    data: PreBookTab.ShortTermCashlessTab,
    quote: BookingQuote,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError?>,
    marketingConsent: Boolean?,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onTbcChange: (Boolean) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (String) -> Unit,
    onAddSession: () -> Unit,
    onDeleteSession: (sessionIndex: Int) -> Unit,
    onShowTimePicker: (index: Int, currentTimeMs: Long, minTimeMs: Long, maxTimeMs: Long, editingStart: Boolean) -> Unit,
    onServiceFeeIconClick: () -> Unit,
    onPriceGuaranteeClick: () -> Unit,
    showPromoCodeSelection: (List<Voucher>) -> Unit,
    applyPromoCode: (promoCode: String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (enabled: Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onUpsellButtonClick: (sessionIndex: Int, endTime: Date) -> Unit,
) {
    // This is true whenever the quote carries an error message, and in that case neither price
    // breakdown is drawn further down.
    val allCompleted = quote.errorMessage != null
    // With more than one session, the upsell buttons are hidden and the multi-session breakdown
    // replaces the promo-code one.
    val hasMultiSession = data.sessions.size > 1
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        VehicleStateHeader(vehicleState)

        Spacer(modifier = Modifier.height(8.dp))

        VehicleSelector(
            state = vehicleState,
            modifier = Modifier.fillMaxWidth(),
            allowTbcOption = data.allowTbcOption,
            tbcChecked = data.isTbcChecked,
            onTbcChange = onTbcChange,
            onConfirmVrn = onConfirmVrn,
            onCancel = onExpressVrnCancelClick,
            onChooseVehicle = onShowVehicleSelection,
        )

        // The list index identifies the session in every callback (delete, time picker, upsell),
        // so it must match the position in data.sessions.
        data.sessions.forEachIndexed { index, session ->
            val (startDate, startTime) = data.getDateTimeStrings(session.start)
            val (endDate, endTime) = data.getDateTimeStrings(session.end)

            // The overlap message takes precedence, so a session that both overlaps and has its
            // own error shows only the overlap text.
            val error = when {
                session.overlapping -> stringResource(R.string.ParkingSessionOverlappingErrorMessage)
                else -> session.error
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The first session gets no delete handler, so it can never be removed, while session
            // 2 passes index 1 to onDeleteSession. In setTime, the start picker's minimum is the
            // current time. The 30-minute offsets are 1,800,000 ms, so a session starting at 10:00
            // gives the end picker a minimum of 10:30.
            ParkingSession(
                startDate,
                startTime,
                endDate,
                endTime,
                getStayString(session.start, session.end),
                session.price,
                error,
                if (index == 0) null else ({ onDeleteSession(index) }),
                setTime = { isStart ->
                    // The start may be picked up to 30 minutes before the latest end; the end at least 30 minutes after the start
                    onShowTimePicker(
                        index,
                        if (isStart) session.start.time else session.end.time,
                        if (isStart) System.currentTimeMillis() else session.start.time + 30 * 60 * 1000,
                        if (isStart) BookingWindow.maxEndTimeMs(true) - 30 * 60 * 1000 else BookingWindow.maxEndTimeMs(true),
                        isStart,
                    )
                }
            )

            val upsellDetails = session.upsellDetails
            // Upsell appears only when the session has upsell details and is the sole session.
            if (upsellDetails != null && !hasMultiSession) {
                val text = buildString {
                    append(
                        stringResource(
                            R.string.UpsellPrompt,
                            data.getTimeString(upsellDetails.quote.endTime),
                            upsellDetails.upsellPriceText,
                        )
                    )

                    // The leading space separates the extra word from the prompt text when it is
                    // appended.
                    val moreText = " ${stringResource(R.string.UpsellButtonTextMore)}"
                    // Both flags must be set for the extra text to be appended. If either is
                    // false, the prompt stands alone.
                    if (upsellDetails.usePriceDiffOnCta
                        && upsellDetails.useMoreTextOnCta
                    ) {
                        append(moreText)
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                // The click reports the session index and the end time from the upsell quote, not
                // the session's current end.
                UpsellButton(
                    text = text,
                    onClick = { onUpsellButtonClick(index, upsellDetails.quote.endTime) },
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        AddSessionButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddSession,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // With one session, the single-session breakdown is used, which is the only place a
        // promo-code handler is built. With two or more sessions, the multi-session breakdown
        // takes only the quote and the fee-icon callback.
        if (!allCompleted) {
            if (data.sessions.size > 1) {
                MultiSessionPriceBreakdown(
                    quote = quote,
                    onServiceFeeIconClick = onServiceFeeIconClick,
                )
            } else {
                // The handler wraps the promo-code state, the error flow and the three promo
                // callbacks. Its selection lambda captures data.vouchers, so it always offers this
                // tab's vouchers.
                PriceBreakdown(
                    quote = quote,
                    promoCodeHandler = PromoCodeHandler(
                        promoCodeState,
                        promoCodeEntryErrorFlow,
                        { showPromoCodeSelection(data.vouchers) },
                        applyPromoCode,
                        clearExpressPromoCode,
                    ),
                    onServiceFeeIconClick = onServiceFeeIconClick,
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        TrustFactors(
            bookingType = quote.bookingType,
            modifier = Modifier,
            onPriceGuaranteeClick = onPriceGuaranteeClick,
        )

        // A null consent hides the express options and their spacer altogether, whereas false
        // still shows them with consent off.
        if (marketingConsent != null) {
            Spacer(modifier = Modifier.height(30.dp))

            ExpressOptions(
                modifier = Modifier.fillMaxWidth(),
                marketingConsent = marketingConsent,
                onLoginClick = onLoginClick,
                onMarketingConsentChange = onMarketingConsentChange,
            )
        }
    }
}

/**
 * The content and background colours are the same, so the label's explicit white colour is what
 * keeps the text readable against the button.
 */
@Composable
private fun UpsellButton(
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = 12.dp,
            ),
        colors = ButtonDefaults.buttonColors(
            contentColor = colorResource(R.color.Upsell),
            backgroundColor = colorResource(R.color.Upsell),
        ),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 8.dp),
            fontSize = 15.sp,
            color = Color.White,
            letterSpacing = 0.02.sp,
            style = buttonTextStyle(),
        )
    }
}

/**
 * The whole column is clickable, so taps on the dividers, icon or label all trigger onClick.
 */
@Composable
private fun AddSessionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each divider has weight 1f, so the two lines split the width left after the icon and its
        // two 10dp spacers equally, which keeps the icon centred.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Divider(
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.Primary),
            )

            Spacer(modifier = Modifier.width(10.dp))

            // With no content description, accessibility relies on the text label below.
            Image(
                painter = painterResource(R.drawable.ic_adorn_plus),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(10.dp))

            Divider(
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.Primary),
            )
        }
        Text(
            stringResource(R.string.AddVehicleToExistingBooking),
            modifier = Modifier.padding(top = 10.dp),
            color = colorResource(R.color.Primary),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = sfProHeavySubset(),
        )
    }
}
