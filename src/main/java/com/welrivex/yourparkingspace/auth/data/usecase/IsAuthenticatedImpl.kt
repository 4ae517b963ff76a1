/*
 * Decides whether the user is signed in by comparing the stored token's expiry with the current
 * time. The check is offered as a direct call, as an Rx Single, and as a Flow that re-evaluates on
 * every token update.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

class IsAuthenticatedImpl(
    private val authTokenStore: AuthTokenStore,
    private val timeProvider: TimeProvider,
) : IsAuthenticated {

    /**
     * The current value is sent first, then one value per token update. collectLatest cancels a
     * pending send when a newer update arrives, and distinctUntilChanged collapses true, true,
     * false into true, false. A token that simply expires produces no emission until the next
     * update.
     */
    override fun authenticatedFlow(): Flow<Boolean> = channelFlow {
        send(isCurrentlyAuthenticated())
        authTokenStore.authTokenUpdatesFlow().collectLatest {
            send(isCurrentlyAuthenticated())
        }
    }.distinctUntilChanged()

    override fun execute(): Single<Boolean> {
        // fromCallable defers the check until subscription, so each subscriber reads the store
        // afresh.
        return Single.fromCallable {
            Timber.d("execute: IsAuthenticated")
            isCurrentlyAuthenticated()
        }
    }

    // Authenticated while a stored token exists and has not yet expired
    override fun isCurrentlyAuthenticated(): Boolean {
        val token = authTokenStore.get()
        // The comparison is strict, so a token whose expiresAt equals the current time already
        // counts as unauthenticated.
        return token != null && timeProvider.getCurrentTime() < token.expiresAt
    }
}
