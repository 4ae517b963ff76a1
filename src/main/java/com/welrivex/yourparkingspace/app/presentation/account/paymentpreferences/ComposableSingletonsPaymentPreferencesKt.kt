/*
 * Defines one composable lambda for a lazy list item that shows the payment methods header, padded
 * 24dp on start, top and end and 8dp below.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val lambda_1: @Composable LazyItemScope.() -> Unit = @Composable {
    PaymentMethodsHeader(
        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp)
    )
}
