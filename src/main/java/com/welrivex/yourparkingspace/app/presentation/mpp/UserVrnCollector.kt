/*
 * Forwards the user's vehicle registration downstream, emitting null when the user, vehicle or VRN
 * is null, or when the VRN is empty.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.data.space.api.models.User

import kotlinx.coroutines.flow.FlowCollector

class UserVrnCollector(private val downstream: FlowCollector<String?>) : FlowCollector<User?> {
    override suspend fun emit(value: User?) = downstream.emit(
        value?.vehicle
            ?.vrn
            .takeUnless {
                it.isNullOrEmpty()
            }
    )
}
