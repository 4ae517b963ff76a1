package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

/**
 * expandedSection is captured at construction, so the toggle compares against that value, not live
 * state.
 */
internal class EntrySectionToggleClick(
    private val expandedSection: Int,
    private val updateExpandedState: (Int, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Expands section 1, or collapses it (0) when it is already expanded
        updateExpandedState(if (expandedSection == 1) 0 else 1, true)
    }
}
