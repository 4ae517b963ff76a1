/*
 * Each invocation creates a new nullable String Compose state that starts as null, meaning no code
 * is set.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val priceBreakdownExpressPromoCodeState: () -> MutableState<String?> = { mutableStateOf(null) }
