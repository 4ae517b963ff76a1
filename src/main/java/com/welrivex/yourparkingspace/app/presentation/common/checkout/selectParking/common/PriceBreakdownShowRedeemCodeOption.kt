/*
 * Each invocation creates a new Compose MutableState<Boolean> that starts as false, so callers
 * never share the same state holder.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val priceBreakdownShowRedeemCodeOptionState: () -> MutableState<Boolean> = {
    mutableStateOf(
        false
    )
}
