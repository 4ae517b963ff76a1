/*
 * Shows a booking's entry and exit code card, which is a QR image, a PIN, or both, switched with a
 * crossfade driven by one remembered boolean. EntryExitLocation builds the list of available codes
 * and picks one to show. Each variant is drawn inside ContentWrapper, which adds a tappable footer
 * only when it receives a switch callback. Tapping the footer flips the shared state, so the other
 * code fades in. Callers must pass at least one non-null code, because the first state is read
 * from the first list entry.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.content.res.Resources
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.R as CommonR

// Rectangle with a semicircular notch cut into the middle of each vertical side
private val QrCodeShape = GenericShape { size, _ ->
    val semiCircleRadius = Resources.getSystem().displayMetrics.density * 6f
    // The notch radius is 6dp, converted with the system display density rather than the
    // composition's density. At density 3 it is 18px, so on a 300px-tall box each notch spans y
    // 132 to 168 at the edge.
    val midHeight = size.height / 2

    // The path starts at the implicit origin (0,0), so this draws the top edge.
    lineTo(size.width, 0f)
    lineTo(size.width, midHeight - semiCircleRadius / 2)
    // The arc starts at the top of a circle centred on the right edge and sweeps counter-clockwise
    // through its leftmost point to its bottom, so the notch bites into the shape.
    arcTo(Rect(Offset(size.width, midHeight), semiCircleRadius), 270f, -180f, false)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    lineTo(0f, midHeight + semiCircleRadius / 2)
    // This mirrors the right side: it starts at the circle's bottom and sweeps counter-clockwise
    // through the point r px inside the left edge, then up to the top.
    arcTo(Rect(Offset(0f, midHeight), semiCircleRadius), 90f, -180f, false)
    lineTo(0f, 0f)
}

/**
 * Expects at least one non-null argument: with both null, first() throws NoSuchElementException
 * while the state is first remembered.
 */
@Composable
fun EntryExitLocation(qrCodeImageUrl: String?, accessCode: String?) {
    // Each available code paired with whether it is the QR code
    val displayedCodes = listOfNotNull(
        qrCodeImageUrl?.let { it to true },
        accessCode?.let { it to false },
    )
    // The initial value is true when a QR URL exists and false when only a PIN exists. remember
    // has no keys, so the value survives later changes to the arguments. That is why the crossfade
    // falls back to the first entry.
    val qrCodeState = remember { mutableStateOf(displayedCodes.first().second) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Label(
            text = stringResource(R.string.booking_detail_entry_exit_label),
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // A toggle is only offered when both codes exist. If the selected code is no longer
        // available, the first available code is shown instead.
        Crossfade(targetState = qrCodeState.value) { showQrCode ->
            val (code, isQrCode) = displayedCodes.firstOrNull { it.second == showQrCode } ?: displayedCodes.first()

            // Switching to the other code is only offered when both are available
            val onClickNotWorking: (() -> Unit)? =
                if (displayedCodes.count() > 1) remember(qrCodeState) {
                    { qrCodeState.value = !qrCodeState.value }
                } else {
                    // A null callback makes ContentWrapper leave out both the divider and the
                    // footer.
                    null
                }

            when {
                // Example: both codes are present and the state is true, so the (url, true) pair
                // is chosen and a tap sets the state to false, fading to the PIN.
                // remember(qrCodeState) keeps the same toggle lambda across recompositions.
                isQrCode -> QrCode(code, onClickNotWorking)
                else -> PinCode(code, onClickNotWorking)
            }
        }
    }
}

@Composable
private fun Label(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(CommonR.color.neutral4A697C),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
    )
}

@Composable
private fun PinCode(pinCode: String, onCodeNotWorkingClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    // The PIN content stacks a title, a message and the digit row, and the shared wrapper appends
    // the optional footer.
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

        Text(
            text = stringResource(R.string.booking_detail_entry_exit_pin_message),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            lineHeight = 22.sp,
        )

        // Example: "123" shows 1, 2, 3, #, #, and "1234567" shows only 1 to 5, because positions
        // past index 4 are never read.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Always five boxes; missing digits are shown as "#"
            repeat(5) { position ->
                PinCodeNumber(pinCode.getOrNull(position)?.toString() ?: "#")
            }
        }

        // The spacer gives bottom spacing below the digits, since the Row itself has no padding.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun PinCodeNumber(number: String, modifier: Modifier = Modifier) {
    // Border modifiers draw after their content, so the outer 3dp border is painted over the inner
    // 4dp one. The result is a 3dp ring with a 1dp line of the second colour inside it.
    Text(
        text = number,
        modifier = modifier
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(3.dp, colorResource(CommonR.color.green52F2B2), RoundedCornerShape(8.dp))
            .border(4.dp, colorResource(CommonR.color.primary1DA970), RoundedCornerShape(8.dp))
            .padding(12.dp),
        color = colorResource(CommonR.color.grey292A2A),
        fontSize = 34.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
    )
}

@Composable
private fun QrCode(qrCodeImageUrl: String?, onCodeNotWorkingClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    // Unlike the PIN branch, which always has a non-null string, this accepts a nullable URL and
    // passes it through to the image loader.
    ContentWrapper(
        codeNotWorkingText = stringResource(R.string.booking_detail_entry_exit_qr_not_working),
        onCodeNotWorkingClick = onCodeNotWorkingClick,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Equal weights split the row's width evenly between the label and the code, after the
            // 8dp spacer is taken out.
            QrCodeLabel(Modifier.weight(1f))

            Spacer(modifier = Modifier.width(8.dp))

            QrCodeDisplay(qrCodeImageUrl, Modifier.weight(1f))
        }
    }
}

@Composable
private fun QrCodeLabel(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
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

@Composable
private fun QrCodeDisplay(qrCodeImageUrl: String?, modifier: Modifier = Modifier) {
    // The background is clipped to the notched shape, and the padding that follows leaves an 8dp
    // white margin around the image.
    Box(
        modifier = modifier
            .background(Color.White, QrCodeShape)
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        YPSImage(qrCodeImageUrl)
    }
}

@Composable
private fun ContentWrapper(
    codeNotWorkingText: String,
    onCodeNotWorkingClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The background and the border share the same 4dp corner radius, so the outline follows the
    // filled area exactly.
    Column(
        modifier = modifier
            .background(
                colorResource(CommonR.color.primary2DC98A),
                RoundedCornerShape(4.dp),
            )
            .border(1.dp, colorResource(CommonR.color.primary1DA970), RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            content()

            if (onCodeNotWorkingClick != null) {
                // The divider and the footer appear together, and only when a switch callback
                // exists, so a single available code shows the bare card.
                Divider(color = colorResource(CommonR.color.primary1DA970))
                NotWorkingText(
                    codeNotWorkingText,
                    onCodeNotWorkingClick,
                    Modifier.fillMaxWidth(1f)
                )
            }
        }
    )
}

@Composable
private fun NotWorkingText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only the bottom corners are rounded, matching the wrapper's 4dp radius so the footer sits
    // flush with the card's bottom edge. clickable comes after background, so the whole coloured
    // box reacts to taps.
    Box(
        modifier = modifier
            .background(
                colorResource(CommonR.color.green25B97D),
                RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Aligning to centre inside a Box whose default alignment is TopStart centres the
        // underlined text across the full footer width.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(12.dp),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            textDecoration = TextDecoration.Underline,
        )
    }
}
