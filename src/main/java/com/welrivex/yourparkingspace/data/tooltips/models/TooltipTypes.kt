package com.welrivex.yourparkingspace.data.tooltips.models

import java.util.Date

import com.welrivex.yourparkingspace.R
import unnamed.addDays
import unnamed.addMonths

/**
 * TEN_MINUTE_TRIP hides on PARKING_TERM_SHOWN, the same event that dismisses PARKING_TERM, so the
 * two floating tips do not show together.
 */
val allTooltips = listOf(
    Tooltip(
        id = YpsTooltip.PARKING_TERM,
        type = TooltipType.Floating(
            title = R.string.parking_term_tip_title,
            body = R.string.parking_term_tip_body
        ),
        rules = TooltipRules(
            hideTooltips = listOf(TooltipEvent.HOW_CAN_WE_HELP_IS_OPEN, TooltipEvent.READY_FOR_PARK_TOOLTIPS),
            dismissEvents = listOf(TooltipEvent.PARKING_TERM_SHOWN)
        )
    ),
    Tooltip(
        id = YpsTooltip.TEN_MINUTE_TRIP,
        type = TooltipType.Floating(
            title = R.string.ten_minute_trip_tip_title,
            body = R.string.ten_minute_trip_tip_body
        ),
        rules = TooltipRules(
            hideTooltips = listOf(TooltipEvent.PARKING_TERM_SHOWN, TooltipEvent.MAP_PANNING)
        )
    ),
    Tooltip(
        id = YpsTooltip.MONTHLY_PLAN_EXPLAINED,
        type = TooltipType.Inline
    ),
    Tooltip(
        id = YpsTooltip.BOOKING_PROMOTION,
        type = TooltipType.Promotional()
    ),
    Tooltip(
        id = YpsTooltip.YOUR_PARKING_SPACE_EXPLAINED,
        type = TooltipType.Inline
    )
)

/** Returns the next time a tooltip may show again, or 0 when the frequency has no repeat interval. */
fun TooltipFrequency.getNextValidTime(thisTime: Long): Long {
    return when (this) {
        // thisTime is epoch milliseconds, as Date(Long) takes, and the result is returned in the
        // same unit.
        TooltipFrequency.Daily -> Date(thisTime).addDays(1).time
        TooltipFrequency.Weekly -> Date(thisTime).addDays(7).time
        // Monthly steps by calendar month through addMonths, not by a fixed count of days.
        TooltipFrequency.Monthly -> Date(thisTime).addMonths(1).time
        else -> 0L
    }
}
