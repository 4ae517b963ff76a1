/*
 * Renders the cancellation-confirmed title as a single Text, with its string and colour taken from
 * resources and its typeface from the shared mont font family.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.montFamily

/** Centred, bold title shown once a cancellation is confirmed. */
internal object ComposableSingletonsCancelBookingKt1 {
    @Composable
    operator fun invoke() {
        // The Text fills the parent's width minus 20 dp on each side, so TextAlign.Center centres
        // each line within that padded span. The string comes from the app module's R class, while
        // the colour comes from the base package's R class, so both resource sets must be on the
        // classpath.
        Text(
            text = stringResource(R.string.cancellation_confirmed_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center
        )
    }
}
