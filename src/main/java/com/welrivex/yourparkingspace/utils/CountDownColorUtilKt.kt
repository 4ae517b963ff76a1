/*
 * Colors a countdown TextView by the minutes left: yellow tones from 30 to 59, red at 29 or fewer
 * including negatives, and from 60 up the given default text color and background drawable
 * resources.
 */
package com.welrivex.yourparkingspace.utils

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.getColor

fun TextView.applyCountDownTimerColor(
    minutesLeft: Long,
    defaultTextColor: Int,
    defaultBackground: Int
) {
    when (minutesLeft) {
        in 30..59 -> {
            setBackgroundColor(
                getColor(
                    R.color.yellow33FFCC02
                )
            )
            setTextColor(
                getColor(
                    R.color.yellowFDC513
                )
            )
        }
        in Long.MIN_VALUE..29 -> {
            setBackgroundColor(getColor(R.color.redFAE3E3))
            setTextColor(getColor(R.color.redD71010))
        }
        else -> {
            // The default background is a drawable resource, so it is set as a drawable and not as
            // a color.
            background = AppCompatResources.getDrawable(context, defaultBackground)
            setTextColor(getColor(defaultTextColor))
        }
    }
}
