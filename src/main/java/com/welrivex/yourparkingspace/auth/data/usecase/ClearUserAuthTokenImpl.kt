/*
 * Clears only the user token store, which also emits that store's update signal; the client token
 * is left untouched.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.usecase.ClearUserAuthToken

class ClearUserAuthTokenImpl(@UserToken
    private val userTokenStore: AuthTokenStore) :
    ClearUserAuthToken {

    override fun execute() {
        userTokenStore.clear()
    }
}
