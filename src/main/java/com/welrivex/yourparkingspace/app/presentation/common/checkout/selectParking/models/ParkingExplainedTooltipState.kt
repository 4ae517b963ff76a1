/*
 * Holds tooltip data for three quote types; each field defaults to its own string resource with
 * default TooltipRules, so callers override only what differs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import com.welrivex.yourparkingspace.R

data class ParkingExplainedTooltipState(
    val parkNow: ParkingExplainedTooltipData = ParkingExplainedTooltipData(R.string.tooltip_copy_preBookingQuoteTypeParkNow),
    val preBook: ParkingExplainedTooltipData = ParkingExplainedTooltipData(R.string.tooltip_copy_preBookingQuoteType),
    val onExit: ParkingExplainedTooltipData = ParkingExplainedTooltipData(R.string.tooltip_copy_onExitBookingQuoteType),
)
