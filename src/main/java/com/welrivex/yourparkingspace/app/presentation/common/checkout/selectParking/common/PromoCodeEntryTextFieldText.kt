/*
 * Each invocation creates a new Compose String state that starts as an empty string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val promoCodeEntryTextFieldText: () -> MutableState<String> = { mutableStateOf("") }
