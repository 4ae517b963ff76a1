/*
 * Turns a stream of nullable users into their marketing-consent flags by wrapping each downstream
 * collector.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.data.space.api.models.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarketingConsentFlow(
    private val flow: Flow<User?>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Every call collects the wrapped flow anew.
        flow.collect(MarketingConsentFlowCollector(collector))
    }
}
