/*
 * Each call creates a separate MutableState<Boolean> set to false, so callers share no state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.runtime.mutableStateOf

private val PriceBreakdownEnteringCodeState = { mutableStateOf(false) }
