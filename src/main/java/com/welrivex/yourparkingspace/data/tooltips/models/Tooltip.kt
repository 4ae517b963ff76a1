/*
 * Pairs a YpsTooltip with its TooltipType, while id, rules and view fall back to defaults when
 * omitted.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

data class Tooltip (
    val ypsTooltip  : YpsTooltip,
    val tooltipType : TooltipType,
    val tipId : String = "",
    val rules       : TooltipRules = TooltipRules(),
    val view        : TooltipView = TooltipView()
)
