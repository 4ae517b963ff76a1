package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

/**
 * Passes false so exit barriers are listed; expandedSection is the value captured at construction.
 */
internal class ExitSectionToggleClick(
    private val expandedSection: Int,
    private val updateExpandedState: (Int, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Expands section 2, or collapses it (0) when it is already expanded
        updateExpandedState(if (expandedSection == 2) 0 else 2, false)
    }
}
