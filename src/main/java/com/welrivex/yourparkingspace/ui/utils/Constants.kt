/*
 * Holds a shared 24 dp icon size for Compose layouts.
 */
package com.welrivex.yourparkingspace.ui.utils

import androidx.compose.ui.unit.dp

object Constants {
    val ICON_SIZE = 24.dp
}
