/*
 * Renders one line of error text using the redE6233C color resource, at 12sp in the soleilBold
 * style, and passes the caller's modifier straight through for layout.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun ErrorMessage(message: String, modifier: Modifier = Modifier) {
    Text(
        text = message,
        modifier = modifier,
        color = colorResource(id = R.color.redE6233C),
        fontSize = 12.sp,
        style = soleilBold
    )
}
