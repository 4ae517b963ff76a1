/*
 * Each invocation creates a new Compose MutableState<Boolean> that starts as false, so separate
 * callers get independent state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val priceBreakdownEnteringCodeState: () -> MutableState<Boolean> = { mutableStateOf(false) }
