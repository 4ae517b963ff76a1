package com.welrivex.yourparkingspace.app.presentation.bookings.details

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards events from booking detail view model to the fragment
 */
class BookingDetailEventCollector(private val fragment: BookingDetailFragment) : FlowCollector<BookingDetailViewModel.EventResult> {
    
    /**
     * Every emitted result is passed straight to the fragment, with no filtering here.
     */
    override suspend fun emit(value: BookingDetailViewModel.EventResult) {
        fragment.handleEvent(value)
    }
}
