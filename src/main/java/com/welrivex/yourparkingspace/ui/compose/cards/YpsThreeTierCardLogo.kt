/*
 * Wraps a YpsLogoIcon call in a stored composable lambda, visible only within this module.
 */
package com.welrivex.yourparkingspace.ui.compose.cards

import androidx.compose.runtime.Composable
import com.welrivex.yourparkingspace.ui.compose.icons.YpsLogoIcon

internal val YpsThreeTierCardLogo: @Composable () -> Unit = {
    YpsLogoIcon()
}
