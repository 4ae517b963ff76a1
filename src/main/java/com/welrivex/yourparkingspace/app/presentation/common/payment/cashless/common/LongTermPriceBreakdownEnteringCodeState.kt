/*
 * Private factory lambda; each call builds a new MutableState<Boolean> starting false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.runtime.mutableStateOf

private val LongTermPriceBreakdownEnteringCodeState = { mutableStateOf(false) }
