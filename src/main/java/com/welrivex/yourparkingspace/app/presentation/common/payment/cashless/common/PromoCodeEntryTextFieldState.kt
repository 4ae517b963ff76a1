/*
 * Each call yields a new MutableState<String> that starts with no text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.runtime.mutableStateOf

private val PromoCodeEntryTextFieldState = { mutableStateOf("") }
