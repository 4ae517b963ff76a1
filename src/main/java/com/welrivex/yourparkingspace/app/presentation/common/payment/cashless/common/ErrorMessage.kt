/*
 * Shows an error string as one Text with a fixed colour resource, 12 sp size and the soleilBold
 * style.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun ErrorMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    // Only the modifier comes from the caller, so every use of this composable gets the same
    // colour, size and typeface.
    Text(
        text = message,
        modifier = modifier,
        color = colorResource(R.color.redE6233C),
        fontSize = 12.sp,
        style = soleilBold
    )
}
