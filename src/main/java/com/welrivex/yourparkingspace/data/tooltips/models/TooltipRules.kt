/*
 * Holds a tooltip's display rules, whose defaults make it inactive, shown at most once, with no
 * timeout and no event links.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

data class TooltipRules(
    val active : Boolean = false,
    val maxDisplayCount : Int = 1,
    val displayFrequency : TooltipFrequency = TooltipFrequency.Always,
    val autoTimeout : Boolean = false,
    val displayDurationSeconds : Int = 0,
    val activeWhenNotLoggedIn : Boolean = true,
    val dependsOnEvents : List<TooltipEvent> = emptyList(),
    val triggersEvents : List<TooltipEvent> = emptyList()
)
