/*
 * Renders a booking confirmation as a ticket built from a BookingConfirmationState. The ticket has
 * two white, shadowed segments joined by a notched strip that holds a dashed green line. The upper
 * segment shows the optional space title and subtitle and a centred message. The lower segment
 * shows the view-booking button, the details for the rental type, an optional Rokt placement, and
 * the payment and vehicle cards side by side. Nothing here holds state: clicks and the Rokt finish
 * are passed up through callbacks, and the screen changes only when the caller supplies a new
 * state.
 */
package unnamed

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.PaymentType

/**
 * Both segments use the same outerSpacing at their outer ends and the same innerSpacing next to
 * the divider, so the divider sits evenly between the two content blocks.
 */
@Composable
fun BookingConfirmationCard(
    state: BookingConfirmationState,
    modifier: Modifier = Modifier,
    onViewBookingClick: () -> Unit,
    onRoktFinished: () -> Unit
) {
    val innerSpacing = 12.dp
    val outerSpacing = 20.dp
    Column(
        modifier = modifier
    ) {
        TicketSegment {
            Spacer(Modifier.height(outerSpacing))

            // The title is drawn only when spaceTitle is non-null, and its text comes straight
            // from the state.
            state.spaceTitle?.let {
                SpaceTitleText(it)
            }

            if (state.showSubtitle) {
                // This 8dp gap appears only when both the title and the subtitle are shown. A
                // subtitle on its own sits directly under the top spacer.
                state.spaceTitle?.let {
                    Spacer(Modifier.height(8.dp))
                }
                BookingTitleSubText(state.subtitleText())
            }

            // The 20dp gap is added if either header line was drawn. With neither, the message
            // follows the 20dp outerSpacing at the top with no extra gap.
            if (state.showSubtitle || state.spaceTitle != null) {
                Spacer(Modifier.height(20.dp))
            }

            BookingMessageText(
                state.messageText(),
                Modifier.padding(horizontal = 16.dp)
            )

            Spacer(Modifier.height(innerSpacing))
        }

        DividerWithTicketNotches(36.dp)

        TicketSegment {
            Spacer(Modifier.height(innerSpacing))

            ViewBookingButton(
                textRes = state.viewBookingButtonText,
                onClick = onViewBookingClick
            )

            Spacer(Modifier.height(20.dp))

            // Rental types other than MONTHLY and HOURLY draw no details. The 20dp spacers on each
            // side still render, which leaves a 40dp gap between the button and the cards.
            when (state.rentalType) {
                RentalType.MONTHLY -> MonthlyBookingDetails(state)
                RentalType.HOURLY -> HourlyBookingDetails(state)
                else -> {}
            }

            Spacer(Modifier.height(20.dp))

            // The placement shows only while Rokt is enabled and not yet finished. Calling
            // onRoktFinished does not hide it here; it goes away only when the caller passes a
            // state with isRoktFinished set to true.
            if (state.isRoktEnabled && !state.isRoktFinished) {
                RoktPlacement(
                    placementName = state.roktPlacementName,
                    attributes = state.roktAttributes,
                    currencyCode = state.booking.currency.code,
                    onFinished = onRoktFinished
                )
                Spacer(Modifier.height(20.dp))
            }

            Row(Modifier.fillMaxWidth()) {
                // Each card takes half of the width left after the 20dp spacer. The fixed
                // requiredHeight of 162dp keeps the two cards the same height whatever their text
                // or image needs.
                PaymentMethodCard(
                    state = state,
                    modifier = Modifier
                        .weight(0.5f)
                        .requiredHeight(162.dp)
                )

                Spacer(Modifier.width(20.dp))

                VehicleCard(
                    imageState = state.vehicleImageState,
                    vrn = state.booking.vehicle?.vrn,
                    modifier = Modifier
                        .weight(0.5f)
                        .requiredHeight(162.dp)
                )
            }

            Spacer(Modifier.height(outerSpacing))
        }
    }
}

@Composable
private fun TicketSegment(content: @Composable () -> Unit) {
    // The padding comes after shadow and background, so the white area and its shadow span the
    // full width while the content is inset by 20dp on each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(16.dp)
            .background(Color.White)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

@Composable
private fun VehicleCard(
    imageState: VehicleImageState,
    vrn: String?,
    modifier: Modifier
) {
    val headerText = stringResource(R.string.vehicle)
    // Falls back to a placeholder label when the vehicle has no registration
    val bodyText = vrn ?: stringResource(R.string.unknown_vehicle)

    DetailCard(headerText, bodyText, modifier) {
        // The loading and unknown states each get their own graphic. A Loaded state draws its
        // image, and any other subtype leaves the card's image area empty.
        when (imageState) {
            VehicleImageState.Loading -> LoadingSpinner()
            VehicleImageState.Unknown -> UnknownVehicleImage()
            is VehicleImageState.Loaded -> VehicleImage(
                imageState.image,
                Modifier
                    .padding(horizontal = 16.dp, vertical = 2.dp)
                    .fillMaxWidth()
            )
            else -> {}
        }
    }
}

@Composable
private fun PaymentMethodCard(
    state: BookingConfirmationState,
    modifier: Modifier
) {
    val headerText = stringResource(R.string.payment_method)
    // For CARD, the payment string is formatted with cardLast4 as its argument. Every other type
    // uses the string resource without arguments.
    val bodyText = when (state.paymentType) {
        PaymentType.CARD -> stringResource(state.getPaymentTextRes(), state.cardLast4)
        else -> stringResource(state.getPaymentTextRes())
    }

    DetailCard(headerText, bodyText, modifier) {
        Image(
            painter = painterResource(state.paymentIconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    horizontal = if (state.paymentType == PaymentType.NO_PAYMENT) 20.dp else 12.dp,
                    vertical = 2.dp
                )
                .fillMaxSize()
        )
    }
}

/**
 * zIndex(1f) draws this strip above both segments, so the shadow of the second segment, which is
 * drawn later, does not paint over it. With a 36dp notch, the padding insets the dashes by 20dp on
 * each side so they stay clear of the cut-outs.
 */
@Composable
private fun DividerWithTicketNotches(
    notchSize: Dp
) {
    // Clipped to the notch shape so the cut-outs appear on both edges of the ticket
    Box(
        modifier = Modifier
            .zIndex(1f)
            .height(notchSize)
            .fillMaxWidth()
            .clip(TicketNotchShape())
            .background(Color.White)
            .padding(horizontal = notchSize / 2 + 2.dp),
        contentAlignment = Alignment.Center
    ) {
        GreenDashedDivider()
    }
}

/**
 * Each repeat adds weights of 1, 2 and 1, so a dash fills half of its cell. With the default of
 * 25, the total weight is 100 and each dash is 2% of the row width. Gaps between dashes are 2
 * parts wide, and the gaps at the two ends are 1 part wide.
 */
@Composable
private fun GreenDashedDivider(count: Int = 25) {

    Row {
        repeat(count) {

            Spacer(
                modifier = Modifier
                    .weight(1f)
            )

            Divider(
                modifier = Modifier
                    .weight(2f),
                color = colorResource(R.color.green)
            )

            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }
    }
}

@Composable
private fun BookingTitleSubText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text,
        modifier,
        color = colorResource(R.color.secondary_text),
        fontSize = 15.sp,
        fontFamily = BodyFontFamily,
    )
}

@Composable
private fun BookingMessageText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text,
        modifier,
        color = colorResource(R.color.secondary_text),
        fontSize = 14.sp,
        fontFamily = BodyFontFamily,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun SpaceTitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text,
        modifier,
        color = colorResource(R.color.primary),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = TitleTextStyle,
    )
}

@Composable
private fun ViewBookingButton(
    textRes: Int,
    onClick: () -> Unit
) {
    // The content colour matches the background, but the label sets its own White colour, so the
    // label still shows.
    Button(
        onClick,
        modifier = Modifier
            .fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            contentColor = colorResource(R.color.primary),
            backgroundColor = colorResource(R.color.primary)
        )
    ) {
        // textRes must be a string resource id, because it is resolved through stringResource.
        Text(
            stringResource(textRes),
            Modifier.padding(vertical = 6.dp),
            color = Color.White,
            fontSize = 15.sp,
            letterSpacing = 0.02.em,
            style = TitleTextStyle,
        )
    }
}

@Composable
private fun UnknownVehicleImage() {
    // The placeholder is tinted green so it matches the dashed divider, whatever colours the
    // drawable itself has.
    Image(
        painter = painterResource(R.drawable.ic_unknown_vehicle),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 28.dp, vertical = 2.dp)
            .fillMaxSize(),
        colorFilter = ColorFilter.tint(colorResource(R.color.green))
    )
}
