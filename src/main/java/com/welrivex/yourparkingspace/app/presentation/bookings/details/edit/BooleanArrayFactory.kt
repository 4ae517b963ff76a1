package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined flow.
 */
internal class BooleanArrayFactory(
    private val flows: Array<Flow<Boolean>>
) : () -> Array<Boolean?> {
    /**
     * One null slot per flow; the size must match the flows array.
     */
    override fun invoke(): Array<Boolean?> = arrayOfNulls(flows.size)
}
