/*
 * Composables that draw one booking's card in a bookings list, reading every value from a
 * BookingsListCardState and the booking it returns. BookingsListCard stacks the pieces top to
 * bottom: header, vehicle and extras row, ride rows, billing frequency, the date section with a
 * cancelled label or countdown, an optional notice, a view-more action and a collapsible barcode
 * list. The other composables here each draw one of those pieces. The card holds one piece of
 * local state, the expanded flag. BarcodeRevealButton flips it and rotates its chevron to match,
 * and the AnimatedVisibility at the bottom of the card shows or hides the barcode list from the
 * same flag.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun ShortTermBookingDetails(
    modifier: Modifier = Modifier,
    label1: String,
    value1: String,
    label2: String,
    value2: String
) {
    // Both time columns take weight 0.5f, so they split equally the width left after the
    // fixed-size arrow between them.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        BookingTimeColumn(stringResource(AppStrings.start_label), label1, Modifier.weight(0.5f), value1)
        TimeSeparatorArrow()
        BookingTimeColumn(stringResource(AppStrings.end_label), label2, Modifier.weight(0.5f), value2)
    }
}

@Composable
fun LongTermDateText(
    text: String,
    fontWeight: FontWeight? = null
) {
    Text(
        text = text,
        color = colorResource(AppColors.long_term_date_text),
        fontSize = 14.sp,
        fontWeight = fontWeight,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
fun LongTermBookingDetails(
    modifier: Modifier = Modifier,
    endDate: String
) {
    InfoBanner(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        LongTermDateText(text = stringResource(CommonStrings.long_term_label))
        // The leading space keeps the bold end date apart from the plain label drawn just before
        // it in the same banner.
        LongTermDateText(text = " $endDate", fontWeight = FontWeight.Bold)
    }
}

@Composable
fun BillingFrequencyDetails(
    modifier: Modifier,
    text: String,
    extra: String?
) {
    // Builds "text extra suffix" with only the first part bold; with extra null the middle part
    // and its space are skipped, so a value such as "Monthly" becomes bold "Monthly " followed
    // directly by the suffix string.
    val spans = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("$text ")
        }
        if (extra != null) {
            append("$extra ")
        }
        append(stringResource(AppStrings.billing_frequency_suffix))
    }
    IconAnnotatedText(
        modifier = modifier,
        text = spans,
        icon = BookingDetailIcon.Billing
    )
}

@Composable
fun CancelledLabel(modifier: Modifier = Modifier) {
    // The style is read once so the text colour comes from the same error style that the banner
    // itself uses.
    val style = BannerStyle.Error
    InfoBanner(modifier = modifier, style = style) {
        Text(
            text = stringResource(AppStrings.cancelled),
            color = colorResource(style.textColor),
            fontSize = 15.sp,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center,
            style = labelTextStyle
        )
    }
}

@Composable
fun TimeSeparatorArrow() {
    Icon(
        painter = painterResource(AppDrawables.time_separator_arrow),
        contentDescription = null,
        tint = colorResource(CommonColors.separator_arrow),
        modifier = Modifier.size(20.dp, 14.dp)
    )
}

@Composable
fun BarcodeRevealButton(
    modifier: Modifier = Modifier,
    revealed: Boolean,
    onClick: () -> Unit
) {
    // Both values start at 0f, the revealed orientation; when revealed is false on first
    // composition, the effect turns the chevron from 0 to -180 degrees over 400 ms.
    val rotationAmount = remember { mutableFloatStateOf(0f) }
    val animatedRotation = remember { Animatable(rotationAmount.value) }
    // Turns the chevron whenever the barcode section is shown or hidden.
    LaunchedEffect(revealed) {
        // The effect is keyed on revealed, so a new value cancels any running turn and the next
        // animateTo starts from the current angle rather than jumping.
        animatedRotation.animateTo(
            targetValue = (if (revealed) 0f else -180f),
            animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing)
        ) {
            // Runs on every animation frame and copies the current angle into rotationAmount; the
            // Image below reads animatedRotation directly.
            rotationAmount.value = this.value
        }
    }
    // The barcode icon and the chevron together form one click target.
    Row(
        modifier = modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        BarcodeIcon()
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(AppDrawables.barcode_chevron),
            contentDescription = null,
            modifier = Modifier.rotate(animatedRotation.value)
        )
    }
}

@Composable
fun UberPriorityRow(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        UberPriorityIcon(14.sp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = colorResource(AppColors.uber_priority_text),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun VehicleDetails(text: String, isHidden: Boolean) {
    // Hidden vehicle details get null colour and null weight instead of the bold themed style,
    // leaving IconText to decide how those nulls are drawn.
    val color = if (!isHidden) colorResource(AppColors.vehicle_details_text) else null
    IconText(
        text = text,
        color = color,
        fontWeight = if (!isHidden) FontWeight.Bold else null,
        icon = BookingDetailIcon.Vehicle
    )
}

@Composable
fun MoreAction(onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Locale.ROOT keeps the upper-casing independent of the device language, so letters such
        // as i convert the same way everywhere.
        ClickableLabel(stringResource(AppStrings.view_more).uppercase(Locale.ROOT), onClick)
        Spacer(modifier = Modifier.width(4.dp))
        ChevronIcon(size = 16.dp)
    }
}

@Composable
fun NumberOfPurchasedExtras(text: AnnotatedString) {
    IconAnnotatedText(text = text, icon = BookingDetailIcon.Extras)
}

@Composable
fun BookingsListCard(
    state: BookingsListCardState,
    onViewMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The booking is fetched once and supplies the locale, flags, end time, billing text and
    // season plan used below.
    val booking = state.booking()
    // This full pattern with year is used only by the barcode list; ride rows build their own
    // shorter day-month pattern in the same booking locale.
    val dateFormat = SimpleDateFormat("dd MMM yyyy, HH:mm", booking.locale)
    val cardShape = RoundedCornerShape(3.dp)
    val spacing = 16.dp
    // Held with remember, so it starts false and the barcode list starts hidden each time the card
    // enters composition.
    val expanded = remember { mutableStateOf(false) }
    // Clipping comes before border and background so the white fill follows the 3 dp corners, and
    // the padding comes last so content sits inside the border.
    Column(
        modifier = modifier
            .clip(cardShape)
            .border(width = 1.dp, color = colorResource(AppColors.card_border), shape = cardShape)
            .background(Color.White)
            .padding(spacing)
    ) {
        BookingsListCardHeader(
            venueTitle = state.title(),
            bookingReference = state.subtitle(),
            reference = state.subtitle2(),
            price = state.price(),
            formattedLocation = state.footer(),
            isMultisiteAccountBooking = booking.mppBooking
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacing),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                VehicleDetails(text = state.vehicleDetails(), isHidden = state.isVehicleHidden())
                // The extras count appears only for hourly bookings, 20 dp after the vehicle
                // details.
                if (booking.isHourly()) {
                    Spacer(modifier = Modifier.width(20.dp))
                    NumberOfPurchasedExtras(text = state.extras())
                }
            }
            // With no extra rides the button is not drawn, so expanded cannot become true and the
            // barcode list stays hidden.
            if (state.extraRides().isNotEmpty()) {
                BarcodeRevealButton(
                    revealed = expanded.value,
                    onClick = { expanded.value = !expanded.value }
                )
            }
        }
        // One priority row per ride, each followed by a 16 dp gap; a null ride list draws nothing.
        state.rides()?.forEach { ride ->
            UberPriorityRow(
                text = SimpleDateFormat("dd MMM, HH:mm", state.booking().locale).format(ride.pickupTime)
            )
            Spacer(modifier = Modifier.height(spacing))
        }
        // Only Uber product variants with no refund time produce a row; every other variant is
        // skipped silently.
        state.productVariants()?.forEach { variant ->
            val data = variant.productData
            if (data is PurchasedProductData.PurchasedUberProductData && variant.refundedAt == null) {
                UberPriorityRow(
                    text = SimpleDateFormat("dd MMM, HH:mm", state.booking().locale).format(data.pickUpTime)
                )
                Spacer(modifier = Modifier.height(spacing))
            }
        }
        val frequencyText = booking.getBillingFrequencyText()
        // An empty billing frequency text hides the whole billing row together with its bottom
        // padding.
        if (frequencyText.isNotEmpty()) {
            BillingFrequencyDetails(
                modifier = Modifier.padding(bottom = spacing),
                text = booking.getBillingFrequencyText(),
                extra = (booking.seasonPlan?.let { key -> stringResource(key.textRes) })
            )
        }
        CardDivider()
        Column(
            modifier = Modifier.padding(vertical = spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The short-term check runs first, so it wins when both flags are true; when neither
            // is true the section shows only the cancelled label or countdown, if one applies.
            if (state.showShortTerm()) {
                ShortTermBookingDetails(
                    modifier = Modifier.padding(horizontal = spacing),
                    label1 = state.startDate(),
                    value1 = state.startDetails(),
                    label2 = state.endDate(),
                    value2 = state.endDetails()
                )
            } else if (state.showLongTerm()) {
                LongTermBookingDetails(
                    modifier = Modifier
                        .padding(horizontal = spacing)
                        .fillMaxWidth(),
                    endDate = state.startDetails()
                )
            }
            // A cancelled booking shows the cancelled label and never the countdown, whatever
            // showCountdown returns.
            if (booking.cancelled) {
                Spacer(modifier = Modifier.height(spacing))
                CancelledLabel(modifier = Modifier.fillMaxWidth())
            } else if (state.showCountdown()) {
                Spacer(modifier = Modifier.height(spacing))
                ExpiryCountdown(
                    Modifier.fillMaxWidth(),
                    booking.end,
                    state.countdownStart(),
                    state.countdownEnd()
                )
            }
        }
        CardDivider()
        // A notice needs both the flag and a non-null text; only then are the notice and its
        // trailing divider drawn.
        if (state.hasSpaceNotice()) {
            val notice = state.spaceNotice()
            if (notice != null) {
                val rides = state.rides()
                // Bookings with express rides show the highlighted variant of the notice.
                val (noticeText, noticeColor) = if (rides != null && rides.isNotEmpty()) {
                    // The notice text is passed as a format argument into the chosen string
                    // resource.
                    stringResource(AppStrings.space_notice_with_rides, notice) to colorResource(AppColors.notice_highlight)
                } else {
                    stringResource(AppStrings.space_notice, notice) to colorResource(AppColors.notice_text)
                }
                Text(
                    text = noticeText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = noticeColor,
                    fontSize = 13.sp,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
                CardDivider()
            }
        }
        Row(
            modifier = Modifier
                .padding(top = spacing)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MoreAction(onClick = onViewMoreClick)
        }
        // Expanding and shrinking both take 400 ms with linear easing, the same length as the
        // chevron turn.
        AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically(animationSpec = tween(durationMillis = 400, easing = LinearEasing)),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 400, easing = LinearEasing))
        ) {
            // targetState becomes PostExit as soon as collapsing starts, so BarcodeList is told it
            // is hidden while it is still composed and shrinking.
            val isVisible = transition.targetState == EnterExitState.Visible
            BarcodeList(
                Modifier
                    .padding(top = spacing)
                    .fillMaxWidth(),
                dateFormat,
                state.extraRides(),
                isVisible
            )
        }
    }
}
