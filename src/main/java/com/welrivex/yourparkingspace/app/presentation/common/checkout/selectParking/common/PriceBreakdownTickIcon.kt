/*
 * Composable lambda that draws the ic_tick drawable with a white tint and a null content
 * description, so screen readers do not announce it; it sets no size or modifier of its own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.welrivex.yourparkingspace.R

val priceBreakdownTickIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(
            id = R.drawable.ic_tick
        ),
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color.White)
    )
}
