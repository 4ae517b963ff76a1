/*
 * Draws a shared text label for cashless payment forms, with fixed neutral colour, 13 sp size and
 * bold Soleil style, while callers supply the text and layout modifier.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * Soleil bold label for cashless forms.
 */
@Composable
fun CashlessLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The explicit color and fontSize take precedence over any values set in soleilBold.
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.neutral4A697C),
        fontSize = 13.sp,
        style = soleilBold
    )
}
