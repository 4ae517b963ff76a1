/*
 * Decides login from whether the stored user token exists and is unexpired, and republishes that
 * flag from an app-scope coroutine: once at start, then after every token store update. isLoggedIn
 * reads the store directly rather than the flow.
 */
package com.welrivex.yourparkingspace.app.presentation

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.common.di.AppScope

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AppStateImpl(
    @AppScope
    private val appScope: CoroutineScope,
    @UserToken
    private val authTokenStore: AuthTokenStore
) : AppState {
    /**
     * With replay = 1, late collectors get the latest flag at once.
     */
    private val _authFlow = MutableSharedFlow<Boolean>(replay = 1)
    override val authFlow: SharedFlow<Boolean> = _authFlow

    init {
        // Publish the current login state, then re-publish it on every token update
        appScope.launch {
            _authFlow.emit(isLoggedIn())
            // The update's value is ignored and the state is recomputed; collectLatest cancels an
            // emit still suspended when a newer update arrives.
            authTokenStore.authTokenUpdatesFlow().collectLatest {
                _authFlow.emit(isLoggedIn())
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        val authToken = authTokenStore.get() ?: return false
        val currentTimestamp = Date().time
        // Expiry is compared with epoch milliseconds; a null token, or one expiring exactly now,
        // counts as logged out.
        return currentTimestamp < authToken.expiresAt
    }
}
