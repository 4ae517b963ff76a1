/*
 * Wraps one RemoteStandardTooltip in a single data property.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

data class RemoteTooltipData (
    val data : RemoteStandardTooltip
)
