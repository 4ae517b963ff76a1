/*
 * Renders the access part of a booking's details: an optional row showing a car-park access code
 * and an optional row with a button that reveals a QR code. The public section picks which rows
 * appear from its two inputs and passes the click callback down to the QR row. The two private
 * rows only lay out a label and a value, using the same dark text colour, green border colour,
 * 14sp bold text and font families. Two previews render the section, one with a short code and one
 * with a long code that must scroll.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Shows the code row whenever accessCode is non-null, even for an empty string, and shows the QR
 * row only when hasQrCode is true; with neither, the column is empty. The caller owns
 * onQrCodeClick, which is invoked on each tap of the show button.
 */
@Composable
fun BookingPinAccessSection(
    hasQrCode: Boolean,
    accessCode: String?,
    modifier: Modifier = Modifier,
    onQrCodeClick: () -> Unit
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        accessCode?.let {
            AccessCodeRow(accessCode)
        }

        if (hasQrCode) {
            // The gap belongs to the QR row, not the code row, so with a QR code but no access
            // code the QR row still starts 12dp below the top.
            Spacer(modifier = Modifier.height(12.dp))
            QrCodeRow(onQrCodeClick)
        }
    }
}

/**
 * Puts the label at the start and the code at the end of a full-width row; SpaceBetween spreads
 * them apart, and the 6dp spacer keeps at least that gap when they nearly touch.
 */
@Composable
private fun AccessCodeRow(accessCode: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.booking_detail_car_park_pin_access_label),
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The scroll modifier comes first, so the white background, green border and padding sit
        // inside the scrolled content and move with the text. A long code, such as the 26-letter
        // preview widened by 12sp letter spacing, scrolls sideways instead of wrapping.
        Text(
            text = accessCode,
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .background(
                    Color.White,
                    RoundedCornerShape(8.dp)
                )
                .border(
                    1.dp,
                    colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A),
                    RoundedCornerShape(8.dp)
                )
                .padding(10.dp),
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            letterSpacing = 12.sp
        )
    }
}

@Composable
private fun QrCodeRow(onQrCodeClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.booking_detail_car_park_qr_code_access_label),
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center,
        )

        // The weighted spacer takes the width left over after both texts, which pushes the show
        // button to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.booking_detail_car_park_qr_code_show_label),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .background(Color.White)
                .border(
                    1.dp,
                    colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A),
                    RoundedCornerShape(8.dp)
                )
                .padding(10.dp)
                .clickable(onClick = onQrCodeClick),
            color = colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
fun BookingPinAccessSectionPreview() {
    BookingPinAccessSection(
        hasQrCode = true,
        accessCode = "12345",
        modifier = Modifier.fillMaxWidth(),
        onQrCodeClick = {}
    )
}

/**
 * Exercises the scrolling path of the code box with a code too wide for one line.
 */
@Preview
@Composable
fun BookingPinAccessSectionLongPinPreview() {
    BookingPinAccessSection(
        hasQrCode = true,
        accessCode = "ABCDEFGHIJKLMNOPQRSTUVWXYZ",
        modifier = Modifier.fillMaxWidth(),
        onQrCodeClick = {}
    )
}
