/*
 * Flow of the user's VRN; each collect runs the source through a fresh UserVrnCollector, so empty
 * registrations arrive as null.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.data.space.api.models.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserVrnFlow(private val source: Flow<User?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(UserVrnCollector(collector))
    }
}
