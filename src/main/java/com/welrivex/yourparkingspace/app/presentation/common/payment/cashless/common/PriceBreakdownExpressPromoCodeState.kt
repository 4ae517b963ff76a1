/*
 * Each call returns a new nullable String MutableState that starts as null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.runtime.mutableStateOf

private val PriceBreakdownExpressPromoCodeState = { mutableStateOf<String?>(null) }
