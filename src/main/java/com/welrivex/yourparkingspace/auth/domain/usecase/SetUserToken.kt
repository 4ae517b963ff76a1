/*
 * Declares the use case for saving an auth token, which completes once it is stored.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import io.reactivex.rxjava3.core.Completable

interface SetUserToken {
    /**
     * Set (save) the auth token.
     */
    fun execute(token: AuthToken): Completable
}
