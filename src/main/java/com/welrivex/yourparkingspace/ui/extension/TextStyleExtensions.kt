package com.welrivex.yourparkingspace.ui.extension

import androidx.compose.ui.text.TextStyle

/**
 * Digits of equal width, so changing numbers (timers, prices) do not shift the text.
 */
fun TextStyle.toTabularNumeral(): TextStyle = copy(fontFeatureSettings = "tnum")
