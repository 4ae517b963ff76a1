/*
 * Bundles four color resource ids (text, background, border and icon) into theme presets built
 * once in the companion object. The filled variants derive from their base preset with copy, so
 * they keep its border and icon colors while switching to white text and a solid background.
 */
package com.welrivex.yourparkingspace.ui.compose.theme

import androidx.annotation.ColorRes
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Only the text color has a default, so callers must supply the other three colors.
 */
data class YpsTheme(
    @ColorRes
    val textColorRes: Int = R.color.primary101921,
    @ColorRes
    val backgroundColorRes: Int,
    @ColorRes
    val borderColorRes: Int,
    @ColorRes
    val iconColorRes: Int,
) {
    companion object {
        val default = YpsTheme(
            backgroundColorRes = R.color.white,
            borderColorRes = R.color.primary2DC98A,
            iconColorRes = R.color.primary1DA970,
        )
        val defaultFilled = default.copy(
            textColorRes = R.color.white,
            backgroundColorRes = R.color.primary2DC98A
        )
        val active = YpsTheme(
            backgroundColorRes = R.color.primary1DA970,
            borderColorRes = R.color.primary1DA970,
            iconColorRes = R.color.primary1DA970,
        )
        val warning = YpsTheme(
            backgroundColorRes = R.color.yellow33FFCC02,
            borderColorRes = R.color.yellowFDC513,
            iconColorRes = R.color.yellowFDC513,
        )
        val danger = YpsTheme(
            backgroundColorRes = R.color.redFAE3E3,
            borderColorRes = R.color.redE6233C,
            iconColorRes = R.color.redE6233C,
        )
        val dangerFilled = danger.copy(
            textColorRes = R.color.white,
            backgroundColorRes = R.color.redE6233C,
        )
    }
}
