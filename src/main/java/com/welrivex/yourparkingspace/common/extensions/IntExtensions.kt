/*
 * Converts between pixel and dp counts using the system display density and truncates the result,
 * so at density 2.625, 10.dpToPx() gives 26.
 */
package com.welrivex.yourparkingspace.common.extensions

import android.content.res.Resources

fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.pxToDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}
