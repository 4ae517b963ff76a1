/*
 * Renders a booking confirmation as a ticket: two white, shadowed segments joined by a strip
 * clipped with SideNotchesShape that carries a green dashed line. The top segment shows the
 * optional title, the booking reference and the message. The bottom segment shows the view-booking
 * button, details picked by rental type, an optional Rokt offer, and payment and vehicle cards
 * side by side. All content is read from one BookingConfirmationState, and the caller supplies
 * only the button and Rokt-finished callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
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
import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationState
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.bookingDetails.MonthlyBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.bookingDetails.ShortTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.views.RoktEmbeddedView
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.cards.YpsThreeTierCard
import com.welrivex.yourparkingspace.ui.compose.text.montBold

/**
 * Every visible part is derived from state on each recomposition, and the card holds no state of
 * its own. onViewBookingClick goes to the button, and onRoktFinished goes to the embedded Rokt
 * view.
 */
@Composable
fun BookingConfirmationCard(
    state: BookingConfirmationState,
    modifier: Modifier = Modifier,
    onViewBookingClick: () -> Unit,
    onRoktFinished: () -> Unit
) {
    // The divider padding is added on both sides of the notched strip, and the ticket padding is
    // added at the very top and bottom, so the outer and inner spacing stay symmetric.
    val ticketDividerVerticalPadding = 12.dp
    val ticketVerticalPadding = 20.dp
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TicketSegment {
            Spacer(Modifier.height(ticketVerticalPadding))
            state.bookingTitleText?.let {
                SpaceTitleText(it)
            }
            if (state.showBookingReference) {
                // The 8dp gap is added only when a title sits above the reference, so a lone
                // reference gets no extra leading space.
                if (state.bookingTitleText != null) {
                    Spacer(Modifier.height(8.dp))
                }
                BookingTitleSubText(state.getBookingTitleSubText())
            }
            // The 20dp gap before the message appears only if a title or reference was drawn. With
            // neither, the message follows the 20dp top padding directly.
            if (state.showBookingReference || state.bookingTitleText != null) {
                Spacer(Modifier.height(20.dp))
            }
            BookingMessageText(
                state.getBookingMessage(),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                )
            )

            Spacer(Modifier.height(ticketDividerVerticalPadding))
        }
        // With a 36dp notch height, the strip pads its dashes by 36/2 + 2 = 20dp on each side.
        DividerWithTicketNotches(36.dp)
        TicketSegment {
            Spacer(Modifier.height(ticketDividerVerticalPadding))

            ViewBookingButton(state.viewBookingButtonTextRes, onViewBookingClick)

            Spacer(Modifier.height(20.dp))

            // Only MONTHLY and HOURLY render a details block. Any other rental type draws nothing
            // here, but the surrounding 20dp spacers still apply.
            when (state.bookingType) {
                RentalType.MONTHLY -> MonthlyBookingDetails(state)
                RentalType.HOURLY -> ShortTermBookingDetails(state)
                else -> Unit
            }

            Spacer(Modifier.height(20.dp))

            // The offer is hidden while editing even if showRoktOffer is true. A booking without a
            // currency passes an empty currency code.
            if (state.showRoktOffer && !state.isEditing) {
                RoktEmbeddedView(
                    user = state.user,
                    expressUser = state.expressUser,
                    currencyCode = state.booking.currency?.code ?: "",
                    onRoktFinished = onRoktFinished
                )
                Spacer(Modifier.height(20.dp))
            }

            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // vrn may be null, and VehicleCard then shows its to-be-confirmed text instead.
                val vrn = state.booking.vehicle?.vrn
                // Each card gets half of the width left after the 20dp spacer, and requiredHeight
                // forces both to exactly 162dp whatever their content measures.
                PaymentMethodCard(state, modifier = Modifier
                    .weight(0.5f)
                    .requiredHeight(162.dp))
                Spacer(Modifier.width(20.dp))
                VehicleCard(
                    state.vehicleMakeImageUrlState,
                    vrn,
                    modifier = Modifier
                        .weight(0.5f)
                        .requiredHeight(162.dp)
                )
            }
            Spacer(Modifier.height(ticketVerticalPadding))
        }
    }
}

/**
 * Each preview passes empty callbacks, so tapping the button or finishing the Rokt view does
 * nothing.
 */
@Preview
@Composable
private fun BookingConfirmationMonthlyPreview() {
    BookingConfirmationCard(
        BookingConfirmationState.exampleMonthlyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Preview
@Composable
private fun BookingConfirmationHourlyPreview() {
    BookingConfirmationCard(
        BookingConfirmationState.exampleHourlyBooking,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Preview
@Composable
private fun BookingConfirmationHourlyMultiplePreview() {
    BookingConfirmationCard(
        BookingConfirmationState.exampleHourlyMultipleBookings,
        onViewBookingClick = {},
        onRoktFinished = {},
    )
}

@Composable
private fun BookingMessageText(text: String, modifier: Modifier = Modifier) {
    // Centred so that multi-line messages stay balanced under the centred title.
    Text(
        text,
        modifier = modifier,
        color = colorResource(R.color.neutral003E52),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun BookingTitleSubText(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier,
        color = colorResource(R.color.neutral003E52),
        fontSize = 15.sp,
        fontFamily = soleilFamily
    )
}

@Composable
private fun DividerWithTicketNotches(notchHeight: Dp) {
    // zIndex 1 draws the strip above the neighbouring segments, so their 16dp shadows do not paint
    // over the notches.
    Box(
        Modifier
            .zIndex(1f)
            .height(notchHeight)
            .fillMaxWidth()
            .clip(SideNotchesShape())
            .background(Color.White)
            // Keep the dashes clear of the half-circle notches on each side
            .padding(
                horizontal = notchHeight.div(2) + 2.dp,
                vertical = 0.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // The dashed line is centred vertically within the 36dp strip.
        GreenDashedDivider()
    }
}

@Composable
private fun GreenDashedDivider(noOfDashes: Int = 25) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        repeat(noOfDashes) {
            Spacer(Modifier.weight(1f))
            Divider(
                modifier = Modifier.weight(2f),
                color = colorResource(R.color.primary2DC98A)
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

@Composable
private fun PaymentMethodCard(
    state: BookingConfirmationState,
    modifier: Modifier
) {
    val paymentMethodLabel = stringResource(R.string.payment_method_label)
    // Only card payments format paymentTextRes with cardLast4 as an argument. Every other payment
    // type uses the string without arguments.
    val paymentMethodSubtext = when (state.paymentType) {
        PaymentType.CARD -> stringResource(state.paymentTextRes, state.cardLast4)
        else -> stringResource(state.paymentTextRes)
    }

    YpsThreeTierCard(
        title = paymentMethodLabel,
        subtitle = paymentMethodSubtext,
        modifier = modifier
    ) {
        Image(
            painter = painterResource(state.paymentCardLogoRes),
            modifier = Modifier
                .padding(
                    horizontal = if (state.paymentType == PaymentType.NO_PAYMENT) 20.dp else 12.dp
                )
                .fillMaxSize(),
            contentDescription = null
        )
    }
}

@Composable
private fun SpaceTitleText(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier,
        color = colorResource(R.color.primary101921),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = montBold
    )
}

@Composable
private fun TicketSegment(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(16.dp)
            .background(Color.White)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

@Composable
private fun UnknownVehicleImage() {
    val tintColour = colorResource(R.color.primary2DC98A)
    // BlendModeColorFilter needs API 29, so older devices use the equivalent PorterDuff filter.
    // SRC_IN keeps the icon's alpha and replaces its colour with the green tint.
    val tintFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
        BlendModeColorFilter(
            tintColour.toArgb(),
            BlendMode.SRC_IN,
        )
    } else {
        PorterDuffColorFilter(
            tintColour.toArgb(),
            PorterDuff.Mode.SRC_IN,
        )
    }
    Image(
        modifier = Modifier
            .padding(horizontal = 28.dp)
            .fillMaxSize(),
        painter = painterResource(id = R.drawable.ic_nav_drive),
        contentDescription = null,
        colorFilter = tintFilter.asComposeColorFilter()
    )
}

@Composable
private fun VehicleCard(
    state: ImageUrlState,
    vrn: String?,
    modifier: Modifier,
) {
    val vehicleLabel = stringResource(R.string.vehicle_label)
    // A null vrn shows the to-be-confirmed string.
    val vehicleLabelSubText = vrn ?: stringResource(R.string.tbc_vehicle_text)

    YpsThreeTierCard(
        title = vehicleLabel,
        subtitle = vehicleLabelSubText,
        modifier = modifier
    ) {
        // Loading shows a spinner, NoUrl shows the tinted fallback icon, and Success loads the
        // URL. Any other state leaves the image slot empty.
        when (state) {
            ImageUrlState.Loading -> {
                LoadingComposable()
            }

            ImageUrlState.NoUrl -> UnknownVehicleImage()
            is ImageUrlState.Success -> YPSImage(state.imageUrl, Modifier.padding(horizontal = 16.dp))
            else -> Unit
        }
    }
}

/**
 * buttonText is a string resource id and is resolved here.
 */
@Composable
private fun ViewBookingButton(buttonText: Int, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(1f),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.primary101921),
            contentColor = colorResource(id = R.color.primary101921)
        )
    ) {
        Text(
            text = stringResource(buttonText),
            style = montBold,
            modifier = Modifier.padding(vertical = 6.dp),
            color = Color.White,
            fontSize = 15.sp,
            letterSpacing = 0.02.sp,
        )
    }
}
