/*
 * Holds a use count and last-use time for one tooltip, keyed by `tipId`.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

data class TooltipUsage(
    val tipId: String,
    val numberOfTimesUsed: Int,
    val lastTimeUsed: Long
)
