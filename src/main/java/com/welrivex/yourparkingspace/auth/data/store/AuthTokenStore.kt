/*
 * Contract for storing one auth token, clearing it, and observing changes as Unit signals.
 */
package com.welrivex.yourparkingspace.auth.data.store

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import kotlinx.coroutines.flow.Flow

interface AuthTokenStore {

    fun set(token: AuthToken)

    fun get() : AuthToken?

    fun clear()

    fun authTokenUpdatesFlow(): Flow<Unit>
}
