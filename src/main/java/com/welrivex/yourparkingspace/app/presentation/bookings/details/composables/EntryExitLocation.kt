/*
 * Renders a booking's entry/exit access code as a green card that shows either a QR code image
 * beside a message or a pin code split into boxed characters. EntryExitLocation builds the list of
 * available codes and remembers a flag for which kind is shown. It then crossfades between QrCode
 * and PinCodeCard. Both of those wrap their content in ContentWrapper, which adds a tappable
 * footer only when given a callback, and tapping that footer flips the remembered flag. The QR
 * image sits on a white box drawn with QrCodeShape, whose notch size follows the system display
 * density.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import android.content.res.Resources
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

// A rectangle with a semicircular notch cut into the middle of its left and right edges.
private val QrCodeShape = GenericShape { size, _ ->
    val tipRadius = 6 * Resources.getSystem().displayMetrics.density

    // Vertical centre of both notches, e.g. 50px on a 100px tall shape.
    val pointPosition = size.height / 2

    // Half the notch radius: with density 2, tipRadius is 12px and this is 6px, so the straight
    // edges stop 6px from the centre line.
    val cornerRadius = tipRadius / 2

    // The path starts at the implicit origin (0,0), so this draws the top edge.
    lineTo(x = size.width, y = 0f)
    // arcTo with forceMoveTo false joins the current point to the arc's start with a straight
    // segment, so the edge stays continuous.
    lineTo(x = size.width, y = pointPosition - cornerRadius)
    // Starting at 270° (the top of the circle) and sweeping -180° passes through 180°, inside the
    // shape, and ends at 90°, so the notch bites into the right edge.
    arcTo(
        Rect(center = Offset(x = size.width, y = pointPosition), radius = tipRadius),
        startAngleDegrees = 270f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false,
    )
    // Finishes the right edge below the notch and then draws the bottom edge.
    lineTo(x = size.width, y = size.height)
    lineTo(x = 0f, y = size.height)

    // Left edge goes upward, so the left notch is drawn from its bottom point.
    lineTo(x = 0f, y = cornerRadius + pointPosition)

    // From 90° sweeping -180° passes through 0°, which lies inside the shape, giving the
    // mirror-image notch on the left.
    arcTo(
        Rect(center = Offset(x = 0f, y = pointPosition), radius = tipRadius),
        startAngleDegrees = 90f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false,
    )

    // Returns to the origin, closing the outline along the left edge.
    lineTo(x = 0f, y = 0f)
}

/**
 * Shows a QR code image and/or a pin code. When both are available, a button under the card
 * switches between them.
 */
@Composable
fun EntryExitLocation(
    qrCodeImageUrl: String?,
    pinCode: String?,
    modifier: Modifier = Modifier,
) {

    // Each available code paired with whether it is the QR code.
    val states = listOfNotNull(
        qrCodeImageUrl?.let { it to true },
        pinCode?.let { it to false }
    )

    // The QR code is shown first when present.
    val showingQrCode = remember { mutableStateOf(states.first().second) }

    // The label sits above the card, and only the card is crossfaded.
    Column(modifier = modifier) {
        Label(
            text = stringResource(id = R.string.booking_detail_entry_exit_label),
            modifier = Modifier.padding(bottom = 8.dp),
        )

        // At least one of qrCodeImageUrl and pinCode must be non-null, or states.first() above
        // throws. The remembered choice is not reset when the arguments change, so a choice with
        // no matching entry in states falls back to the first code.
        Crossfade(targetState = showingQrCode.value) { showQrCode ->
            val (qrCodeOrPinCodeToShow, isQrCode) = states.firstOrNull { it.second == showQrCode } ?: states.first()

            // Switching is only offered when both codes are available.
            val onCodeNotWorkingClick: (() -> Unit)? = if (states.size > 1) {
                {
                    // Reads the current flag rather than the crossfade's showQrCode, so repeated
                    // taps keep toggling from the latest value.
                    showingQrCode.value = !showingQrCode.value
                }
            } else null

            // The kind comes from the selected pair, not from showQrCode, so the fallback to
            // states.first() still renders the matching composable.
            if (isQrCode) QrCode(
                qrCodeImageUrl = qrCodeOrPinCodeToShow,
                onCodeNotWorkingClick = onCodeNotWorkingClick,
            )
            else PinCodeCard(
                pinCode = qrCodeOrPinCodeToShow,
                onCodeNotWorkingClick = onCodeNotWorkingClick,
            )
        }
    }
}

/**
 * Lays out the message and the QR image side by side on the shared card, with an optional
 * switch-to-pin footer.
 */
@Composable
private fun QrCode(
    qrCodeImageUrl: String,
    onCodeNotWorkingClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    ContentWrapper(
        codeNotWorkingText = stringResource(R.string.booking_detail_entry_exit_qr_not_working),
        onCodeNotWorkingClick = onCodeNotWorkingClick,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both halves have weight 1f, so they split the width left after the 8dp spacer
            // equally.
            QrCodeLabel(modifier = Modifier.weight(1f))

            Spacer(modifier = Modifier.width(8.dp))

            QrCodeDisplay(
                qrCodeImageUrl = qrCodeImageUrl,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Supplies only a pin code, so states has one entry and no switch footer is shown.
 */
@Composable
fun EntryExitLocationPreview() = EntryExitLocation(
    qrCodeImageUrl = null,
    pinCode = "12345",
)

@Composable
private fun QrCodeLabel(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The icon is decorative and has no content description.
        Image(
            painter = painterResource(R.drawable.ic_barrier),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.booking_detail_entry_exit_qr_message),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Shows the QR image on a white, notched background.
 */
@Composable
private fun QrCodeDisplay(
    qrCodeImageUrl: String,
    modifier: Modifier = Modifier,
) {
    // The background comes before the padding, so the white notched area extends 8dp beyond the
    // image on every side.
    Box(
        modifier = modifier
            .background(Color.White, shape = QrCodeShape)
            .padding(8.dp),
    ) {
        YpsAsyncImage(qrCodeImageUrl)
    }
}

/**
 * Stacks a title, a message about the code's length and the row of characters, then adds the
 * optional switch-to-QR footer.
 */
@Composable
private fun PinCodeCard(
    pinCode: String,
    onCodeNotWorkingClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    ContentWrapper(
        codeNotWorkingText = stringResource(R.string.booking_detail_entry_exit_pin_not_working),
        onCodeNotWorkingClick = onCodeNotWorkingClick,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.booking_detail_entry_exit_pin_title),
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            lineHeight = 22.sp,
        )

        // The pin's character count is passed as the format argument of the message string.
        Text(
            text = stringResource(R.string.booking_detail_entry_exit_pin_message, pinCode.length),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = null,
            fontFamily = soleilFamily,
            lineHeight = 22.sp,
        )

        // The row is not horizontally padded, so SpaceEvenly spreads the characters across the
        // card's full width.
        PinCode(pinCode)

        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun PinCode(pinCode: String) {
    // Horizontal scrolling lets a code wider than the card scroll instead of being clipped.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Longer codes get smaller digits and padding.
        val fontSize = (34 - (pinCode.length - 5) * 3).coerceAtLeast(16).sp
        // Font size drops 3sp per character beyond five: length 5 gives 34sp, 8 gives 25sp, 11
        // gives 16sp, and 12 would give 13sp but is raised to 16sp. Shorter codes grow, so length
        // 4 gives 37sp.
        val digitPadding = if (pinCode.length < 8) 12.dp else 10.dp
        // One box per character, whether or not it is a digit.
        for (n in pinCode.indices)
            PinCodeCharacter(
                number = pinCode[n].toString(),
                fontSize = fontSize,
                digitPadding = digitPadding,
            )
    }
}

/**
 * Draws the green rounded card with a 1dp border. It places the content first, then a divider and
 * footer only when onCodeNotWorkingClick is non-null.
 */
@Composable
private fun ContentWrapper(
    codeNotWorkingText: String,
    onCodeNotWorkingClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) = Column(
    modifier = modifier
        .background(
            colorResource(com.welrivex.yourparkingspace.R.color.primary2DC98A),
            RoundedCornerShape(4.dp),
        )
        .border(
            1.dp,
            colorResource(com.welrivex.yourparkingspace.R.color.primary1DA970),
            RoundedCornerShape(4.dp),
        ),
) {
    content()

    // A null callback means only one code exists, so neither the divider nor the footer is drawn.
    onCodeNotWorkingClick?.let {
        Divider(color = colorResource(com.welrivex.yourparkingspace.R.color.primary1DA970))

        NotWorkingText(
            text = codeNotWorkingText,
            onClick = onCodeNotWorkingClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The footer is rounded only at the bottom so it matches the card's lower corners.
 */
@Composable
private fun NotWorkingText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .background(
            color = colorResource(com.welrivex.yourparkingspace.R.color.green25B97D),
            shape = RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
        )
        .clickable(onClick = onClick),
    contentAlignment = Alignment.TopStart,
) {
    // The text's own Center alignment overrides the box's TopStart default.
    Text(
        text = text,
        modifier = Modifier
            .align(alignment = Alignment.Center)
            .padding(12.dp),
        color = Color.White,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
        textDecoration = TextDecoration.Underline,
    )
}

/**
 * Grey heading text above the card.
 */
@Composable
private fun Label(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(com.welrivex.yourparkingspace.R.color.neutral4A697C),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
    )
}

/**
 * The default size and padding equal PinCode's values for a five-character code.
 */
@Composable
private fun PinCodeCharacter(
    number: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 34.sp,
    digitPadding: Dp = 12.dp,
) {
    // Modifier order matters: the white fill and both borders are drawn first, and the padding
    // then places the character inside them.
    Text(
        text = number,
        modifier = modifier
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            // The 3dp border is drawn over the 4dp one, leaving a thin inner ring of the latter.
            .border(
                3.dp,
                colorResource(com.welrivex.yourparkingspace.R.color.green52F2B2),
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                4.dp,
                colorResource(com.welrivex.yourparkingspace.R.color.primary1DA970),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(digitPadding),
        color = colorResource(com.welrivex.yourparkingspace.R.color.grey292A2A),
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
    )

}
