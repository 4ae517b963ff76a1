/*
 * Renders the cancellation-confirmed message as one Text in the soleil font at 14 sp, two steps
 * smaller than the 16 sp bold title.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/** Centred message shown once a cancellation is confirmed. */
internal object ComposableSingletonsCancelBookingKt2 {
    @Composable
    operator fun invoke() {
        // This Text has no width modifier, so it is only as wide as its content; centre alignment
        // only places wrapped lines relative to each other, and where the block sits is left to
        // the parent.
        Text(
            text = stringResource(R.string.cancellation_confirmed_message),
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )
    }
}
