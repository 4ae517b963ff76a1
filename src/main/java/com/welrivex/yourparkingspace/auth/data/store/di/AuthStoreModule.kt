/*
 * Provides the client-token and user-token stores, each backed by its own preferences file, so
 * clearing one leaves the other intact.
 */
package com.welrivex.yourparkingspace.auth.data.store.di

import android.content.Context
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.data.store.PreferencesAuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.ClientToken
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken

class AuthStoreModule {

    /**
     * Each call builds a new store with its own channel, so update signals reach only that
     * instance's flow.
     */
    @ClientToken
    fun clientTokenStore(
        context: Context
    ): AuthTokenStore =
        PreferencesAuthTokenStore(
            context,
            "client_token"
        )

    @UserToken
    fun userToken(
        context: Context
    ): AuthTokenStore =
        PreferencesAuthTokenStore(
            context,
            "user_token"
        )
}
