/*
 * Turns boolean authentication checks into a stream of Authenticated or Unauthenticated states. It
 * delegates each check to IsAuthenticated and reruns it whenever the token store reports an
 * update.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.rx3.asFlowable

/**
 * concatArray subscribes to token updates only after the initial check completes. Because
 * distinctUntilChanged works on the booleans, a token refresh that keeps the user signed in emits
 * nothing new.
 */
class AuthenticationStateChangesImpl(
    private val authTokenStore: AuthTokenStore,
    private val isAuthenticated: IsAuthenticated,
) : AuthenticationStateChanges {

    // Emits the current state first, then re-checks on every token update
    override fun execute(): Flowable<AuthenticationStateChanges.State> =
        Flowable.concatArray(
            isAuthenticated.execute().toFlowable(),
            authTokenStore.authTokenUpdatesFlow().asFlowable().flatMapSingle { isAuthenticated.execute() },
        )
            .distinctUntilChanged()
            .map { isAuthenticated ->
                if (isAuthenticated) AuthenticationStateChanges.State.Authenticated
                else AuthenticationStateChanges.State.Unauthenticated
            }

    /**
     * A synchronous answer with no subscription, taken directly from IsAuthenticated.
     */
    override fun isCurrentlyAuthenticated(): Boolean {
        return isAuthenticated.isCurrentlyAuthenticated()
    }
}
