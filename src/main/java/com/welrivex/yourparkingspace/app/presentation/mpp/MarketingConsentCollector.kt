/*
 * Forwards each user downstream as its marketingConsentGiven value, emitting null when the user
 * itself is null.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.data.space.api.models.User

import kotlinx.coroutines.flow.FlowCollector

class MarketingConsentCollector(private val downstream: FlowCollector<Boolean?>) : FlowCollector<User?> {
    override suspend fun emit(value: User?) = downstream.emit(
        value?.marketingConsentGiven
    )
}
