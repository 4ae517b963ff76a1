/*
 * Pairs each alert type with a color and an icon resource; ALERT and ERROR share one icon and
 * differ only in color.
 */
package com.welrivex.yourparkingspace.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.welrivex.yourparkingspace.uicomponents.R

enum class AlertMessageType(@ColorRes val color: Int, @DrawableRes val icon: Int) {
    SUCCESS(R.color.green2DC98A, R.drawable.ic_success),
    ALERT(R.color.orangeFB9740, R.drawable.ic_alert),
    ERROR(R.color.redE6233C, R.drawable.ic_alert)
}
