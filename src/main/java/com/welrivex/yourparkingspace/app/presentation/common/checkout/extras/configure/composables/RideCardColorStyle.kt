/*
 * Pairs each selection state of a ride card with four color resource IDs, one each for the
 * foreground, text, footer background and footer text, for callers to resolve into colors.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import androidx.annotation.ColorRes
import com.welrivex.yourparkingspace.R

enum class RideCardColorStyle(
    @ColorRes val foregroundColor: Int,
    @ColorRes val textColor: Int,
    @ColorRes val footerBackgroundColor: Int,
    @ColorRes val footerTextColor: Int,
) {

    Selected(
        foregroundColor = R.color.primary2DC98A,
        textColor = R.color.primary101921,
        footerBackgroundColor = R.color.primary2DC98A,
        footerTextColor = R.color.white
    ),

    /**
     * Foreground, text and footer text share one neutral color, and the footer is plain white.
     */
    DeSelected(
        foregroundColor = R.color.neutralADBFCA,
        textColor = R.color.neutralADBFCA,
        footerBackgroundColor = R.color.white,
        footerTextColor = R.color.neutralADBFCA
    )

}
