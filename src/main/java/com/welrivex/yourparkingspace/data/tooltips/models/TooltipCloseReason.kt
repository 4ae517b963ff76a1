/*
 * Lists five reasons for closing a tooltip, with Other as the catch-all.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

enum class TooltipCloseReason {
    Timeout,
    GotIt,
    Cancel,
    UserInteraction,
    Other
}
