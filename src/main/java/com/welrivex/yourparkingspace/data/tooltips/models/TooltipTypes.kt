package com.welrivex.yourparkingspace.data.tooltips.models

import java.util.Date

import com.welrivex.yourparkingspace.R
import unnamed.addDays
import unnamed.addMonths

/**
 * The app's tooltips with their local rules; remote config then supplies ids and display rules.
 * TEN_MINUTE_TRIP waits for PARKING_TERM_SHOWN, the event that showing PARKING_TERM triggers, so
 * the two floating tips do not show together.
 */
fun getAllTooltips(): List<Tooltip> = listOf(
    Tooltip(
        ypsTooltip = YpsTooltip.PARKING_TERM,
        tooltipType = TooltipType.Floating(
            title = R.string.parking_term_tip_title,
            body = R.string.parking_term_tip_body
        ),
        rules = TooltipRules(
            dependsOnEvents = listOf(TooltipEvent.HOW_CAN_WE_HELP_IS_OPEN, TooltipEvent.READY_FOR_PARK_TOOLTIPS),
            triggersEvents = listOf(TooltipEvent.PARKING_TERM_SHOWN)
        )
    ),
    Tooltip(
        ypsTooltip = YpsTooltip.TEN_MINUTE_TRIP,
        tooltipType = TooltipType.Floating(
            title = R.string.ten_minute_trip_tip_title,
            body = R.string.ten_minute_trip_tip_body
        ),
        rules = TooltipRules(
            dependsOnEvents = listOf(TooltipEvent.PARKING_TERM_SHOWN, TooltipEvent.MAP_PANNING)
        )
    ),
    Tooltip(
        ypsTooltip = YpsTooltip.MONTHLY_PLAN_EXPLAINED,
        tooltipType = TooltipType.Inline
    ),
    Tooltip(
        ypsTooltip = YpsTooltip.BOOKING_PROMOTION,
        tooltipType = TooltipType.Promotional()
    ),
    Tooltip(
        ypsTooltip = YpsTooltip.YOUR_PARKING_SPACE_EXPLAINED,
        tooltipType = TooltipType.Inline
    )
)

/** Returns the next time a tooltip may show again, or 0 when the frequency has no repeat interval. */
fun getNextValidTime(frequency: TooltipFrequency, thisTime: Long): Long {
    return when (frequency) {
        // thisTime is epoch milliseconds, as Date(Long) takes, and the result is returned in the
        // same unit.
        TooltipFrequency.Daily -> Date(thisTime).addDays(1).time
        TooltipFrequency.Weekly -> Date(thisTime).addDays(7).time
        // Monthly steps by calendar month through addMonths, not by a fixed count of days.
        TooltipFrequency.Monthly -> Date(thisTime).addMonths(1).time
        else -> 0L
    }
}
