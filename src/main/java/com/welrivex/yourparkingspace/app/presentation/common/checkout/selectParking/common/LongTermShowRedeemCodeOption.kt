/*
 * Each invocation builds a separate Compose MutableState<Boolean> that starts false, so no state
 * is shared between callers.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val longTermShowRedeemCodeOptionState: () -> MutableState<Boolean> = { mutableStateOf(false) }
