/*
 * Saves an auth token into the store bound by the UserToken qualifier, wrapped in a Completable.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.usecase.SetUserToken
import io.reactivex.rxjava3.core.Completable

internal class SetUserTokenImpl(
    @UserToken private val userTokenStore: AuthTokenStore
) : SetUserToken {

    /**
     * The write runs only when subscribed, and an exception thrown by set becomes the
     * Completable's error.
     */
    override fun execute(token: AuthToken): Completable = Completable.fromCallable {
        userTokenStore.set(token)
    }
}
