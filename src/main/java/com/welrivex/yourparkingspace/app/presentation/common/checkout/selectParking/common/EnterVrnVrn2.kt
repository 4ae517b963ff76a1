/*
 * A private factory that returns a new Compose mutable string state, initially empty, on each
 * call.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val EnterVrnVrn2: () -> MutableState<String> = { mutableStateOf("") }
