/*
 * Renders one booking as a bordered, rounded white card in a bookings list. Every displayed value
 * comes from a BookingsListCardState, and the only event reported back is the "view more" tap,
 * through a callback. BookingsListCard stacks its sections from top to bottom: the header, a
 * vehicle and extras row, priority rows for unrefunded Uber products, and billing frequency. A
 * divider-framed block follows, holding either arrival/departure times or a start date, then
 * either a cancelled label or a countdown timer. An optional express email line and the centred
 * more action come last. The private composables each draw one of those sections from plain values
 * passed in, and the previews feed sample Booking values through the same state type.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.components.BookingsListCardAction
import com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.components.BookingsListCardHeader
import com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.components.BookingsListCardInfoItem
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.UberLabel
import com.welrivex.yourparkingspace.app.util.getDiffBetweenDates
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.compose.icons.YpsChevronRightIcon
import com.welrivex.yourparkingspace.ui.compose.countDownTimer.YpsCountDownTimer
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.row.YpsOutlinedRow
import com.welrivex.yourparkingspace.ui.compose.text.YpsTwoTierText
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import com.welrivex.yourparkingspace.ui.compose.theme.YpsTheme
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.SimpleDateFormat

/**
 * Single card showing the specific booking information and details
 */
@Composable
fun BookingsListCard(
    state: BookingsListCardState,
    onViewMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The radius is shared by clip and border, so the border outline follows exactly the rounded
    // shape the content is clipped to.
    val cornerRadius = 3.dp
    // One spacing value serves as the card's inner padding, the vertical padding of sections and
    // several spacer heights, so changing it rescales the whole card's rhythm together.
    val dynamicSpacing = 16.dp

    // Padding is the innermost modifier, so the 16 dp inset sits inside the border and white
    // background rather than outside them.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutral8AA4B3),
                shape = RoundedCornerShape(cornerRadius)
            ).background(color = Color.White)
            .padding(dynamicSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header section
        BookingsListCardHeader(
            imageUrl = state.imageUrl,
            imageOverlayText = state.imageOverlayText,
            headerText = state.headerText,
            bookingPriceText = state.bookingPriceText,
            spaceTitleText = state.spaceTitleText,
            isMppBooking = state.booking.mppBooking
        )

        // The vehicle item always shows, and the 20 dp spacer is added even when the extras item
        // is skipped, leaving trailing space after the vehicle.
        Row(modifier = Modifier.padding(vertical = dynamicSpacing)) {
            VehicleDetails(vehicleText = state.vehicleDetailsText, vehicleSelected = state.vehicleSelected)

            Spacer(modifier = Modifier.width(20.dp))

            // The purchased extras count is only relevant to hourly bookings, so other booking
            // kinds show the vehicle alone in this row.
            if (state.booking.isHourly) {
                // Total addon count
                NumberOfPurchasedExtras(value = state.numberOfPurchasedExtrasText)
            }
        }

        // Nothing is drawn when priorityVariants is null or empty; otherwise each variant is
        // checked on its own, so several qualifying variants produce several rows in list order.
        state.priorityVariants?.forEach { productVariant ->
            val productData = productVariant.productData
            // A variant qualifies only if its product data is the Uber type, which smart-casts
            // productData so pickUpTime is readable, and it has no refund timestamp.
            if (productData is PurchasedProductData.PurchasedUberProductData && productVariant.refundedAt === null) {
                // The pattern yields a two-digit day, the month abbreviation in the booking's own
                // locale, and 24-hour time. A new formatter is created for each qualifying row on
                // every recomposition.
                UberPriorityRow(
                    time = SimpleDateFormat("dd MMM, HH:mm", state.booking.locale).format(productData.pickUpTime)
                )
                // Every qualifying row, including the last, is followed by a 16 dp gap, which
                // separates the final row from the billing line or divider below.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        if (state.booking.billingFrequencyText.isNotEmpty()) {
            // Shown only for a non-empty billing frequency text. When the booking has a season
            // plan, that plan's string resource becomes the prefix placed between the bold value
            // and the rolling label.
            BillingFrequencyDetails(
                valueText = state.booking.billingFrequencyText,
                modifier = Modifier.padding(bottom = dynamicSpacing),
                valuePrefix = state.booking.seasonPlan?.let { stringResource(id = it.textRes) }
            )
        }

        // Opens the date and status block; a matching divider closes it, so the block is framed
        // above and below.
        GreyDivider()

        Column(
            modifier = Modifier.padding(vertical = dynamicSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Short-term booking Arrival/Departure date details
            if (state.showShortTermBookingDetails) {
                // Short-term details win when both flags are set. If neither flag is set, no date
                // row appears, and the block may hold only the status element or nothing.
                ShortTermBookingDetails(
                    modifier = Modifier.padding(horizontal = dynamicSpacing),
                    startTimeText = state.startTimeText,
                    startDateText = state.startDateText,
                    endTimeText = state.endTimeText,
                    endDateText = state.endDateText
                )
            } else if (state.showMonthlyStartDate) {
                // Long-term booking start-date details
                LongTermBookingDetails(
                    modifier = Modifier
                        .padding(horizontal = dynamicSpacing)
                        .fillMaxWidth(),
                    startDateText = state.startDateText
                )
            }

            // Cancellation takes precedence over the timer: a cancelled booking never shows a
            // countdown, even when showCountDownTimer is true. Each branch adds its own spacer, so
            // an empty block gets no extra gap.
            if (state.booking.cancelled) {
                // Cancelled label
                Spacer(modifier = Modifier.height(dynamicSpacing))
                CancelledLabel(
                    modifier = Modifier.fillMaxWidth()
                )
            } else if (state.showCountDownTimer) {
                // Count down timer
                Spacer(modifier = Modifier.height(dynamicSpacing))

                // The initial value is computed by getDiffBetweenDates from the booking end alone,
                // on every recomposition. The two thresholds from state are handed to the timer
                // unchanged.
                YpsCountDownTimer(
                    initialValue = getDiffBetweenDates(end = state.booking.end),
                    warningThreshold = state.timerShowWarningThreshold,
                    expiringThreshold = state.timerShowExpiringThreshold,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        GreyDivider()

        // Requires both an express booking and a known email. The trailing divider is inside this
        // branch, so hiding the line never produces two adjacent dividers.
        if (state.isExpress && state.userEmail != null) {
            Text(
                text = stringResource(
                    id = AppR.string.booking_email_text,
                    state.userEmail
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = colorResource(id = R.color.neutral4A697C),
                fontSize = 13.sp,
                fontFamily = soleilFamily,
                textAlign = TextAlign.Center,
            )

            GreyDivider()
        }

        // The row fills the width and centres its content, so the action sits in the middle of the
        // card below the last divider.
        Row(
            modifier = Modifier
                .padding(top = dynamicSpacing)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            MoreAction(onViewMoreClick)
        }
    }
}

/**
 * Uppercases the localized label in code, followed by a 4 dp gap and a 16 dp chevron. The whole
 * click target is the BookingsListCardAction, which receives the callback.
 */
@Composable
private fun MoreAction(onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BookingsListCardAction(
            label = stringResource(AppR.string.view_more_label).uppercase(),
            onClick = onClick
        )

        Spacer(modifier = Modifier.width(4.dp))

        YpsChevronRightIcon(
            size = 16.dp
        )
    }
}

/**
 * Places the Uber label and the preformatted pickup time side by side, vertically centred. The
 * time is shown bold as given, without further formatting.
 */
@Composable
private fun UberPriorityRow(time: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        UberLabel(
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = time,
            color = colorResource(id = R.color.neutral003E52),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
    }
}

/**
 * Booking start - end dates/times row
 */
@Composable
private fun ShortTermBookingDetails(
    modifier: Modifier = Modifier,
    startTimeText: String,
    startDateText: String,
    endTimeText: String,
    endDateText: String
) {
    // Both tiers take weight 0.5, so arrival and departure split the space left after the
    // fixed-size arrow equally, keeping the arrow centred.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        YpsTwoTierText(
            topText = stringResource(id = AppR.string.arrival_text),
            bottomText = startTimeText,
            modifier = Modifier.weight(.5f),
            bottomSubText = startDateText
        )

        TimeSeparatorArrow()

        YpsTwoTierText(
            topText = stringResource(id = AppR.string.departure_text),
            bottomText = endTimeText,
            modifier = Modifier.weight(.5f),
            bottomSubText = endDateText
        )
    }
}

/**
 * Arrow to line up between arrival/departure dates
 */
@Composable
private fun TimeSeparatorArrow() {
    // The arrow is decorative, so a null content description keeps accessibility services from
    // announcing it.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = null,
        modifier = Modifier.size(width = 20.dp, height = 14.dp),
        tint = colorResource(id = R.color.primary2DC98A)
    )
}

@Composable
private fun VehicleDetails(vehicleText: String, vehicleSelected: Boolean) {
    // When no vehicle is selected, the text is drawn orange and bold to stand out. Otherwise null
    // is passed for both colour and weight.
    BookingsListCardInfoItem(
        text = vehicleText,
        textColor = if (!vehicleSelected) colorResource(id = R.color.orangeFB9740) else null,
        fontWeight = if (!vehicleSelected) FontWeight.Bold else null
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_car),
            contentDescription = null
        )
    }
}

/**
 * Takes an already built AnnotatedString, so any styling of the count is decided when the state is
 * prepared, not here.
 */
@Composable
private fun NumberOfPurchasedExtras(value: AnnotatedString) {
    BookingsListCardInfoItem(
        text = value
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_extras),
            contentDescription = null
        )
    }
}

@Composable
private fun BillingFrequencyDetails(valueText: String, modifier: Modifier, valuePrefix: String?) {
    val rollingLabel = stringResource(id = AppR.string.rolling_label)
    // The trailing spaces keep the three parts apart. For example, value "Monthly" with no season
    // plan gives a bold "Monthly " followed by the rolling label; with a plan, the plan text sits
    // between them.
    val valueTextAnnotated = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("$valueText ") }
        valuePrefix?.let { append("$it ") }
        append(rollingLabel)
    }

    BookingsListCardInfoItem(
        modifier = modifier,
        text = valueTextAnnotated
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_calendar),
            contentDescription = null
        )
    }
}

@Composable
private fun LongTermBookingDetails(
    modifier: Modifier = Modifier,
    startDateText: String
) {
    // Two texts share one centred outlined row. The date gets a leading space and bold weight, so
    // it reads as one phrase after the plain label.
    YpsOutlinedRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        LongTermDateText(text = stringResource(id = R.string.start_date_label))

        LongTermDateText(text = " $startDateText", fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun LongTermDateText(text: String, fontWeight: FontWeight? = null) {
    Text(
        text = text,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        fontWeight = fontWeight,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun CancelledLabel(modifier: Modifier = Modifier) {
    // One danger theme feeds both the outlined row and the text colour resource, so the outline
    // and the label colour always match.
    val colorState = YpsTheme.danger

    YpsOutlinedRow(
        modifier = modifier,
        theme = colorState
    ) {
        Text(
            text = stringResource(id = AppR.string.cancelled_label),
            color = colorResource(id = colorState.textColorRes),
            fontSize = 15.sp,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center,
            style = soleilBold
        )
    }
}

@Composable
private fun AddExtrasAction() {
    BookingsListCardAction(
        label = stringResource(AppR.string.add_extras_label).uppercase(),
        onClick = { TODO() }
    )
}

@Composable
private fun ExtendAction() {
    BookingsListCardAction(
        label = stringResource(AppR.string.extend_booking_label).uppercase(),
        onClick = { TODO() }
    )
}

/**
 * Each preview pairs a sample Booking with a list type, running real state derivation through
 * BookingsListCard with a no-op more callback.
 */
@Preview
@Composable
private fun BookingsListCardActivePreview() {
    BookingsListCard(
        BookingsListCardState(
            booking = Booking.Example,
            bookingsListType = BookingsListType.ACTIVE
        ),
        onViewMoreClick = {}
    )
}

/**
 * Sets isExpress together with an email, which is the only combination that shows the email line
 * and its extra divider.
 */
@Preview
@Composable
private fun BookingsListCardActiveExpressPreview() {
    BookingsListCard(
        BookingsListCardState(
            booking = Booking.Example,
            userEmail = "jane.doe@mail.example",
            isExpress = true,
            bookingsListType = BookingsListType.ACTIVE
        ),
        onViewMoreClick = {}
    )
}

/**
 * Uses a monthly-billed sample, whose non-empty billing frequency text exercises
 * BillingFrequencyDetails without a season plan prefix.
 */
@Preview
@Composable
private fun BookingsListCardUpcomingPreview() {
    BookingsListCard(
        BookingsListCardState(
            booking = Booking.ExampleBilledMonthly,
            bookingsListType = BookingsListType.UPCOMING
        ),
        onViewMoreClick = {}
    )
}

/**
 * The season-plan sample supplies seasonPlan, so the billing line includes the plan's text between
 * the value and the rolling label.
 */
@Preview
@Composable
private fun BookingsListCardMonthlyPlanPreview() {
    BookingsListCard(
        BookingsListCardState(
            booking = Booking.ExampleBilledMonthlySeasonPlan,
            bookingsListType = BookingsListType.UPCOMING
        ),
        onViewMoreClick = {}
    )
}

@Preview
@Composable
private fun BookingsListCardQuarterlyPreview() {
    BookingsListCard(
        BookingsListCardState(
            booking = Booking.ExampleBilledQuarterly,
            bookingsListType = BookingsListType.PAST
        ),
        onViewMoreClick = {}
    )
}

/**
 * A sample without products or vehicle registration exercises the unselected-vehicle styling and a
 * null or empty priority list.
 */
@Preview
@Composable
private fun BookingsListCardPastPreview() {
    BookingsListCard(
        BookingsListCardState(booking = Booking.ExampleNoProductsAndNoVrn, bookingsListType = BookingsListType.PAST),
        onViewMoreClick = {}
    )
}

/**
 * The Mpp sample's mppBooking flag is passed straight to the header as isMppBooking.
 */
@Preview
@Composable
private fun BookingCardMppPreview() {
    BookingsListCard(
        BookingsListCardState(booking = Booking.ExampleMpp, bookingsListType = BookingsListType.PAST),
        onViewMoreClick = {}
    )
}

/**
 * A sample with the cancelled flag set draws the cancelled label in place of any countdown timer.
 */
@Preview
@Composable
private fun BookingCardCancelledPreview() {
    BookingsListCard(
        BookingsListCardState(
            booking = Booking.ExampleCancelled,
            bookingsListType = BookingsListType.PAST
        ),
        onViewMoreClick = {}
    )
}

/**
 * Combines monthly billing with cancellation, showing the billing line and the cancelled label
 * together.
 */
@Preview
@Composable
private fun BookingsListCardMonthlyCancelledPreview() {
    BookingsListCard(
        BookingsListCardState(booking = Booking.ExampleBilledMonthlyCancelled, bookingsListType = BookingsListType.PAST),
        onViewMoreClick = {}
    )
}
