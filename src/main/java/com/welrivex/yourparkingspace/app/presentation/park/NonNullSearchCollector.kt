package com.welrivex.yourparkingspace.app.presentation.park

import kotlinx.coroutines.flow.FlowCollector

/** A collector that passes only non-null values downstream */
class NonNullSearchCollector(private val collector: FlowCollector<SearchParams?>) : FlowCollector<SearchParams?> {
    override suspend fun emit(value: SearchParams?) {
        // Null emissions are dropped instead of forwarded, so downstream never receives null.
        if (value != null) {
            collector.emit(value)
        }
    }
}
