/*
 * Converts between dp and pixels using the system display density, and formats voucher percentages
 * for display.
 */
package com.welrivex.yourparkingspace.common.extensions

import android.content.res.Resources

/**
 * The result truncates toward zero: with density 2.75, 10 gives 27.
 */
fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.pxToDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

fun Double.formatVoucherPercentage(): String {
    return when {
        // Zero gives an empty string, 25.0 gives " (25%)" and 12.5 gives " (12.5%)".
        this == 0.0 ->
            ""
        (this % 1).equals(0.0) ->
            " (${this.toInt()}%)"
        else ->
            " ($this%)"
    }
}
