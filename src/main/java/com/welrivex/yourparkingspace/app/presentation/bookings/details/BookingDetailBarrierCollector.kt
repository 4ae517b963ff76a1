/*
 * Passes each barrier control dialog event from the view model's flow to the fragment's handler,
 * in the order the events are emitted.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles barrier control dialog events from booking detail view model
 */
class BookingDetailBarrierCollector(private val fragment: BookingDetailFragment) : FlowCollector<com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailViewModel.BarrierControlDialog> {
    
    override suspend fun emit(value: BookingDetailViewModel.BarrierControlDialog) {
        // The collector waits for this call to return before it takes the next event.
        fragment.handleBarrierControlDialogEvent(value)
    }
}
