/*
 * Renders the booking-success screen as a ticket: a top segment with the title, reference and
 * message, a dashed divider, and a bottom segment with the view-booking button, the booking
 * details, an optional embedded offer and the payment and vehicle cards. All content comes from
 * one BookingConfirmationState, which BookingConfirmationCard passes down to the private
 * composables, either whole or as single fields. The parent gets user actions back only through
 * the two callbacks. The previews at the end render the card with three example states.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.bookingDetails.MonthlyBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.bookingDetails.ShortTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.app.presentation.common.views.RoktEmbeddedView
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.cards.YpsThreeTierCard
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold

/**
 * Stacks two TicketSegment columns around a DividerWithTicketNotches. Which title, reference,
 * details and offer views appear depends only on flags and fields of state; nothing here holds
 * state of its own.
 */
@Composable
fun BookingConfirmationCard(
    state: BookingConfirmationState,
    modifier: Modifier = Modifier,
    onViewBookingClick: () -> Unit,
    onRoktFinished: () -> Unit,
) {
    // The 12.dp divider padding is placed on both sides of the divider, and the 20.dp ticket
    // padding opens the top segment and closes the bottom one.
    val ticketDividerVerticalPadding = 12.dp
    val ticketVerticalPadding = 20.dp

    Column(
        modifier = modifier,
    ) {
        TicketSegment {
            // Title
            Spacer(modifier = Modifier.height(ticketVerticalPadding))
            state.bookingTitleText?.let {
                SpaceTitleText(text = it)
            }
            // The 8.dp gap is added only when both the title and the reference are shown, so a
            // lone reference sits directly under the top padding.
            if (state.showBookingReference) {
                state.bookingTitleText?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                BookingTitleSubText(text = state.getBookingTitleSubText())
            }
            // With neither a title nor a reference, this 20.dp gap is skipped and the message
            // follows the top padding directly, so no empty band is left.
            if (state.showBookingReference || state.bookingTitleText != null) {
                Spacer(modifier = Modifier.height(20.dp))
            }
            BookingMessageText(
                text = state.getBookingMessage(),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(ticketDividerVerticalPadding))
        }
        DividerWithTicketNotches(36.dp)
        TicketSegment {
            // Booking
            Spacer(modifier = Modifier.height(ticketDividerVerticalPadding))
            ViewBookingButton(
                buttonText = state.getViewBookingButtonTextRes(),
                onClick = onViewBookingClick,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Hourly and monthly bookings get their own detail layouts; any other rental type
            // renders nothing, leaving only the 20.dp spacers on either side.
            when (state.bookingType) {
                RentalType.HOURLY -> ShortTermBookingDetails(state = state)
                RentalType.MONTHLY -> MonthlyBookingDetails(state = state)
                else -> Unit
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Rokt embedded view
            if (state.showRoktOffer && !state.isEditing) {
                RoktEmbeddedView(
                    user = state.user,
                    expressUser = state.expressUser,
                    currencyCode = state.booking.currency.code,
                    onFinished = onRoktFinished,
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Payment method and vehicle
            Row(modifier = Modifier.fillMaxWidth()) {
                // The two cards share the row width equally through weight 0.5 each, minus the
                // 20.dp spacer. requiredHeight(162.dp) gives both the same fixed height whatever
                // their content measures.
                PaymentMethodCard(
                    state = state,
                    modifier = Modifier
                        .weight(0.5f)
                        .requiredHeight(162.dp),
                )
                Spacer(modifier = Modifier.width(20.dp))
                VehicleCard(
                    state = state.vehicleMakeImageUrlState,
                    vrn = state.booking.vehicle?.vrn,
                    modifier = Modifier
                        .weight(0.5f)
                        .requiredHeight(162.dp),
                )
            }
            Spacer(modifier = Modifier.height(ticketVerticalPadding))
        }
    }
}

/**
 * Draws a white strip, clipped by SideNotchesShape, that joins the two ticket segments with a
 * dashed line.
 */
@Composable
private fun DividerWithTicketNotches(notchHeight: Dp) {
    // zIndex(1f) draws this strip above its siblings, so the 16.dp shadows that the segments cast
    // past their bounds do not paint over it. The horizontal inset is half the height plus 2.dp;
    // with the 36.dp used above, that is 18 + 2 = 20.dp on each side.
    Box(
        modifier = Modifier
            .zIndex(1f)
            .height(notchHeight)
            .fillMaxWidth()
            .clip(SideNotchesShape())
            .background(Color.White)
            .padding(horizontal = notchHeight / 2 + 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        GreenDashedDivider()
    }
}

/**
 * Each repetition has weights 1, 2 and 1, so a dash takes half of its slot, and neighbouring gaps
 * merge into gaps as wide as a dash. With 25 dashes over 300.dp, one weight unit is 3.dp, so
 * dashes and inner gaps are 6.dp and the outer gaps 3.dp.
 */
@Composable
private fun GreenDashedDivider(noOfDashes: Int = 25) {
    Row(modifier = Modifier) {
        repeat(noOfDashes) {
            Spacer(modifier = Modifier.weight(1f))
            Divider(
                modifier = Modifier.weight(2f),
                color = colorResource(id = R.color.primary2DC98A)
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}


/**
 * Wraps the content in a full-width white column with a 16.dp shadow and 20.dp side padding,
 * centring each child horizontally.
 */
@Composable
private fun TicketSegment(
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(16.dp)
            .background(Color.White)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * Fallback icon for the vehicle card when the state carries no image URL, tinted with the primary
 * green.
 */
@Composable
private fun UnknownVehicleImage() {
    Image(
        painter = painterResource(id = R.drawable.ic_nav_drive),
        contentDescription = null,
        colorFilter = ColorFilter.tint(colorResource(id = R.color.primary2DC98A)),
        modifier = Modifier
            .padding(vertical = 2.dp, horizontal = 28.dp)
            .fillMaxSize(),
    )
}

@Composable
private fun SpaceTitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.primary101921),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = montBold,
    )
}

@Composable
private fun BookingTitleSubText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.neutral003E52),
        fontSize = 15.sp,
        fontFamily = soleilFamily,
    )
}

@Composable
private fun BookingMessageText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.neutral003E52),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center,
    )
}

/**
 * When the payment type is CARD, the text resource is formatted with the card's last four digits
 * as its argument; every other type uses the resource without arguments.
 */
@Composable
private fun PaymentMethodCard(
    state: BookingConfirmationState,
    modifier: Modifier,
) {
    val paymentMethodCardTitle = stringResource(id = R.string.payment_method_label)
    val paymentText = when (state.paymentType) {
        PaymentType.CARD -> stringResource(id = state.getPaymentTextRes(), state.cardLast4)
        else -> stringResource(id = state.getPaymentTextRes())
    }
    YpsThreeTierCard(
        topText = paymentMethodCardTitle,
        bottomText = paymentText,
        modifier = modifier,
    ) {
        Image(
            painter = painterResource(id = state.getPaymentCardLogoRes()),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    horizontal = if (state.paymentType == PaymentType.NO_PAYMENT) {
                        20.dp
                    } else {
                        12.dp
                    },
                    vertical = 2.dp,
                )
                .fillMaxSize(),
        )
    }
}

/**
 * A null vrn falls back to the to-be-confirmed string. The image area shows a loading indicator,
 * the fallback icon or the loaded image, one for each of the three ImageUrlState cases.
 */
@Composable
private fun VehicleCard(
    state: ImageUrlState,
    vrn: String?,
    modifier: Modifier,
) {
    val vehicleCardTitle = stringResource(id = R.string.vehicle_label)
    val vrnContent = vrn ?: stringResource(id = R.string.tbc_vehicle_text)
    YpsThreeTierCard(
        topText = vehicleCardTitle,
        bottomText = vrnContent,
        modifier = modifier,
    ) {
        when (state) {
            ImageUrlState.Loading -> LoadingComposable()
            ImageUrlState.NoUrl -> UnknownVehicleImage()
            is ImageUrlState.Success -> YpsAsyncImage(
                imageUrl = state.imageUrl,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 2.dp)
                    .fillMaxWidth(),
            )
        }
    }
}

/**
 * Takes a string resource id rather than text, so the label is resolved here, during composition.
 */
@Composable
private fun ViewBookingButton(
    @StringRes buttonText: Int,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.primary101921),
            contentColor = colorResource(id = R.color.primary101921),
        ),
    ) {
        // Sets the label colour on the Text itself, so it does not depend on the button's content
        // colour.
        Text(
            text = stringResource(buttonText),
            modifier = Modifier.padding(vertical = 6.dp),
            color = Color.White,
            fontSize = 15.sp,
            letterSpacing = .02.sp,
            style = montBold,
        )
    }
}

/**
 * The three previews render the whole card with example hourly, multiple hourly and monthly states
 * from BookingConfirmationState.
 */
@Composable
@Preview
private fun BookingConfirmationHourlyPreview() {
    BookingConfirmationCard(
        state = BookingConfirmationState.exampleHourlyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Composable
@Preview
private fun BookingConfirmationHourlyMultiplePreview() {
    BookingConfirmationCard(
        state = BookingConfirmationState.exampleHourlyMultipleBookings,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Composable
@Preview
private fun BookingConfirmationMonthlyPreview() {
    BookingConfirmationCard(
        state = BookingConfirmationState.exampleMonthlyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}
