/*
 * Supplies a fresh all-null Boolean array, one slot per flow, for combining.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import kotlinx.coroutines.flow.Flow

class CombinedBooleanArrayFactory1(private val flows: Array<Flow<Boolean>>) : Function0<Array<Boolean?>> {
    override fun invoke() = arrayOfNulls<Boolean?>(flows.size)
}
