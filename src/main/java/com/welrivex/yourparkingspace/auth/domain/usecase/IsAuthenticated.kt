package com.welrivex.yourparkingspace.auth.domain.usecase

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

/**
 * Checks to see if the user is currently authenticated.
 */
interface IsAuthenticated {
    /**
     * Immediately check if the user is authenticated. If this returns false, the state could
     * possibly change and the user may become authenticated - make sure to subscribe to the result
     * of [authenticatedFlow], or this may give you a false negative.
     */
    fun isCurrentlyAuthenticated(): Boolean

    /**
     * Checks the user authentication status and then does not listen for any further changes.
     */
    fun execute(): Single<Boolean>

    /**
     * Checks the user authentication and then listens for any further change, emitting a new value.
     *
     * See [com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges] for more information.
     */
    fun authenticatedFlow(): Flow<Boolean>
}
