/*
 * Logs out by clearing the stored auth token, with the clearing work exposed as a Completable.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.usecase.ClearAuthToken
import com.welrivex.yourparkingspace.domain.account.usecase.Logout

import io.reactivex.rxjava3.core.Completable

class LogoutImpl(
    private val clearAuthToken: ClearAuthToken
) : Logout {
    override fun execute(): Completable {
        return Completable.fromCallable {
            // blockingAwait holds the subscribing thread until the clear finishes and rethrows its
            // error, so a failed clear becomes this Completable's error.
            clearAuthToken.execute().blockingAwait()
        }
    }
}
