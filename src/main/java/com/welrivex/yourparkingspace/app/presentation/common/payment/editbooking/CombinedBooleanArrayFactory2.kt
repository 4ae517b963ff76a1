/*
 * Creates an all-null Boolean array with one slot per given flow.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import kotlinx.coroutines.flow.Flow

class CombinedBooleanArrayFactory2(private val flows: Array<Flow<Boolean>>) : Function0<Array<Boolean?>> {
    override fun invoke() = arrayOfNulls<Boolean?>(flows.size)
}
