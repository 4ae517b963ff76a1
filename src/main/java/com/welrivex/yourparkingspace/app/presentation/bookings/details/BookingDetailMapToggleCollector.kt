/*
 * Reacts to changes in the map's expanded flag. It switches between the live and static map,
 * changes the map height by 240 dp, and keeps the toggle button in step.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.common.extensions.dpToPx

import kotlinx.coroutines.flow.FlowCollector

/**
 * Expands or collapses the map when its expanded state changes
 */
internal class BookingDetailMapToggleCollector(
    private val fragment: BookingDetailFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(expanded: Boolean) {
        // The multiplier sets the direction: 1 grows the map and -1 shrinks it by the same amount.
        val resizeMultiplier = if (expanded) {
            fragment.liveMapState()
            1
        } else {
            // If the space has no location, the static map is not set, but the map still shrinks.
            fragment.booking.space?.location?.let { fragment.staticMapState(it) }
            -1
        }

        val resizeDelta = 240.dpToPx() * resizeMultiplier
        fragment.animateMapHeightChange(resizeDelta)
        // The button is updated to match whatever value arrived.
        fragment.binding.expandMapButton.isChecked = expanded
    }
}
