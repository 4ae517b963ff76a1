/*
 * Maps each user emission to that user's vehicle VRN, emitting null for a missing user or vehicle,
 * or an empty VRN.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.data.space.api.models.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Flow<User?>.expressVehicleVrns: Flow<String?>
    get() = map { user ->
        user?.vehicle?.vrn?.takeIf(String::isNotEmpty)
    }
