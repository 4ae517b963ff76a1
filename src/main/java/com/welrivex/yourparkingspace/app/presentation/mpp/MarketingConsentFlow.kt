/*
 * Flow of marketing consent derived from a user flow; each collect collects the source again,
 * mapping every user through MarketingConsentCollector.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.data.space.api.models.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarketingConsentFlow(private val source: Flow<User?>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(MarketingConsentCollector(collector))
    }
}
