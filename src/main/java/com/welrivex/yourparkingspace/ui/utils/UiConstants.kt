/*
 * Holds a default 24 dp icon size for Compose layouts.
 */
package com.welrivex.yourparkingspace.ui.utils

import androidx.compose.ui.unit.dp

object UiConstants {
  val DEFAULT_ICON_SIZE = 24.dp
}
