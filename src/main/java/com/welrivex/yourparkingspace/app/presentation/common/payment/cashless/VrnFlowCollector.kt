/*
 * Emits exactly one value per user.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.data.space.api.models.User
import kotlinx.coroutines.flow.FlowCollector

class VrnFlowCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A missing user, vehicle or vrn, or an empty vrn, becomes null.
        val vrn = value?.vehicle?.vrn.takeIf {
            !it.isNullOrEmpty()
        }

        // Null is still emitted here, whereas VehicleVrnFlowCollector skips it.
        collector.emit(vrn)
    }
}
