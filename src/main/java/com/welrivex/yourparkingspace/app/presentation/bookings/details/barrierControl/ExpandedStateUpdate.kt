/*
 * Writes the chosen section number and the entry-or-exit flag into two Compose states in one call,
 * so anything reading either state recomposes.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

import androidx.compose.runtime.MutableState

internal class ExpandedStateUpdate(
    private val expandedSectionState: MutableState<Int>,
    private val entryButtonsState: MutableState<Boolean>
) : (Int, Boolean) -> Unit {

    override fun invoke(section: Int, entryButtons: Boolean) {
        expandedSectionState.value = section
        entryButtonsState.value = entryButtons
    }
}
