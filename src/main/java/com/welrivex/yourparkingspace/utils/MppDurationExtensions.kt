/*
 * Formats a minute count as an hours-and-minutes label from string resources, in a composable form
 * and a Context form that must be kept in step.
 */
package com.welrivex.yourparkingspace.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.R

@Composable
internal fun getMppDurationText(durationInMins: Int): String {
    // Integer division and remainder split the count, so 125 minutes becomes 2 hours and 5
    // minutes; a zero part becomes an empty string.
    val remainingHours = durationInMins / 60
    val remainingMins = durationInMins % 60

    val hoursText = when (remainingHours) {
        0 -> ""
        1 -> stringResource(R.string.mpp_duration_hour)
        else -> stringResource(R.string.mpp_duration_hours, remainingHours)
    }

    val minsText = if (remainingMins != 0)
        stringResource(R.string.mpp_duration_mins, remainingMins)
    else
        ""

    // Trimming removes the joining space when either part is empty, so 60 gives only the hour text
    // and 0 gives an empty string.
    return "$hoursText $minsText".trim()
}

internal fun Context.getMppDurationText(durationInMins: Int): String {
    val remainingHours = durationInMins / 60
    val remainingMins = durationInMins % 60

    val hoursText = when (remainingHours) {
        0 -> ""
        1 -> getString(R.string.mpp_duration_hour)
        else -> getString(R.string.mpp_duration_hours, remainingHours)
    }

    val minsText = if (remainingMins != 0)
        getString(R.string.mpp_duration_mins, remainingMins)
    else
        ""

    return "$hoursText $minsText".trim()
}
