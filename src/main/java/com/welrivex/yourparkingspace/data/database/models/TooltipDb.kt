/*
 * Holds a tooltip's usage count and last-shown time, both starting at zero.
 */
package com.welrivex.yourparkingspace.data.database.models

data class TooltipDb(
    val id: String = "",
    val tipId: String,
    val numberOfTimesUsed: Int = 0,
    val lastTimeShown: Long = 0
)
