/*
 * Renders a short bold label at a fixed 13sp, in a neutral resource color unless the caller passes
 * another.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * The default color is read from resources during composition, so a caller-supplied textColor
 * skips that lookup.
 */
@Composable
fun CashlessLabel(
    text: String,
    textColor: Color = colorResource(id = R.color.neutral4A697C),
    modifier: Modifier = Modifier
) {
    // The explicit fontSize takes precedence over any size set in soleilBold.
    Text(
        modifier = modifier,
        text = text,
        color = textColor,
        fontSize = 13.sp,
        style = soleilBold
    )
}
