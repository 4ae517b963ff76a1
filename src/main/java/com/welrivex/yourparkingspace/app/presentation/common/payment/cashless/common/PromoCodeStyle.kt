/*
 * Bundles the colour and drawable resource ids that a promo-code control draws with, along with a
 * corner shape. Two variants are defined here as singleton objects, Default and Error, and every
 * resource id differs between them. In Error, the border and the icon use the same colour
 * resource.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R

/**
 * cornerShape defaults to rounded corners of 2 dp, and neither object overrides it, so both
 * variants share that shape.
 */
sealed class PromoCodeStyle(
    @ColorRes val dropdownColorRes: Int,
    @ColorRes val borderColorRes: Int,
    @ColorRes val iconColorRes: Int,
    @DrawableRes val tickIconRes: Int,
    @DrawableRes val chevronIconRes: Int,
    val cornerShape: Shape = RoundedCornerShape(2.dp)
) {
    object Default : PromoCodeStyle(
        dropdownColorRes = R.color.neutralF0FBF7,
        borderColorRes = R.color.primary2DC98A,
        iconColorRes = R.color.primary101921,
        tickIconRes = R.drawable.ic_tick,
        chevronIconRes = R.drawable.ic_chevron_down
    )

    object Error : PromoCodeStyle(
        dropdownColorRes = R.color.redFAE3E3,
        borderColorRes = R.color.redE6233C,
        iconColorRes = R.color.redE6233C,
        tickIconRes = R.drawable.ic_tick_red,
        chevronIconRes = R.drawable.ic_chevron_down_red
    )
}
