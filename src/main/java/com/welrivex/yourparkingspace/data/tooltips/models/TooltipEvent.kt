/*
 * Gives each tooltip event a string key, a minimum count of one unless overridden, a persistence
 * flag and the events it depends on.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

enum class TooltipEvent (
    val key : String,
    val minimumNumberOfEvents : Int = 1,
    val persistent : Boolean = false,
    var dependsOnEvents : List<TooltipEvent> = emptyList()
){
    HOW_CAN_WE_HELP_IS_OPEN("how_can_we_help_open"),
    READY_FOR_PARK_TOOLTIPS("ready_for_tooltips"),
    PARKING_TERM_SHOWN("parking_term_shown", persistent = true),
    /**
     * MAP_PANNING can refer to earlier entries because enum entries are built in declaration
     * order, and dependsOnEvents is a var that can change at runtime.
     */
    MAP_PANNING("map_panning", persistent = true, dependsOnEvents = listOf(PARKING_TERM_SHOWN, READY_FOR_PARK_TOOLTIPS)),
}
