/*
 * Maps each user emission to its marketing consent flag, emitting null when the user is null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.data.space.api.models.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Flow<User?>.marketingConsent: Flow<Boolean?>
    get() = map { user -> user?.marketingConsentGiven }
