/*
 * Maps a nullable user stream to the user's vehicle vrn, wrapping each downstream collector.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.data.space.api.models.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VrnFlow(
    private val flow: Flow<User?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(VrnFlowCollector(collector))
    }
}
