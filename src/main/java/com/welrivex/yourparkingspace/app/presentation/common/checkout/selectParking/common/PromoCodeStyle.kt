/*
 * Bundles color and drawable resource ids for a promo code element's dropdown background, border,
 * icon tint, leading icon and chevron into two fixed themes. Callers read the resource ids from
 * whichever object matches the current state. Default pairs the ic_tick icon with ic_chevron_down,
 * and Error swaps in red-named colors with the ic_alert_red and ic_chevron_down_red drawables.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R

/**
 * The private constructor limits instances to the nested objects below; neither one passes
 * cornerShape, so both keep the 2dp rounded corners.
 */
sealed class PromoCodeStyle private constructor(
    @ColorRes val dropdownColorRes: Int,
    @ColorRes val borderColorRes: Int,
    @ColorRes val iconColorRes: Int,
    @DrawableRes val leadingIconRes: Int,
    @DrawableRes val chevronIconRes: Int,
    val cornerShape: Shape = RoundedCornerShape(2.dp)
) {

    object Default : PromoCodeStyle(
        dropdownColorRes = R.color.neutralF0FBF7,
        borderColorRes = R.color.primary2DC98A,
        iconColorRes = R.color.primary101921,
        leadingIconRes = R.drawable.ic_tick,
        chevronIconRes = R.drawable.ic_chevron_down
    )

    /**
     * Error uses redE6233C for both the border and the icon tint.
     */
    object Error : PromoCodeStyle(
        dropdownColorRes = R.color.redFAE3E3,
        borderColorRes = R.color.redE6233C,
        iconColorRes = R.color.redE6233C,
        leadingIconRes = R.drawable.ic_alert_red,
        chevronIconRes = R.drawable.ic_chevron_down_red,
    )
}
