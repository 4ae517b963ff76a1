/*
 * Holds the theme for each countdown state; by default the expiring and finished states both use
 * the danger theme.
 */
package com.welrivex.yourparkingspace.ui.compose.countDownTimer

import com.welrivex.yourparkingspace.ui.compose.theme.YpsTheme

data class YpsCountDownTimerThemes(
    val active: YpsTheme = YpsTheme.active,
    val warning: YpsTheme = YpsTheme.warning,
    val expiring: YpsTheme = YpsTheme.danger,
    val finished: YpsTheme = YpsTheme.danger,
)
