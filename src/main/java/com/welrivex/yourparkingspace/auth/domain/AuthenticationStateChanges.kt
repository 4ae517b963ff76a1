package com.welrivex.yourparkingspace.auth.domain

import io.reactivex.rxjava3.core.Flowable

/**
 * Represents a source of authentication state changes. Can be subscribed to in order to be
 * notified when the user becomes authenticated or unauthenticated.
 */
interface AuthenticationStateChanges {
    /**
     * Subscribe to changes in the authenticated state.
     */
    fun execute(): Flowable<State>

    /**
     * Immediately check if the user is authenticated. If this returns false, the state could
     * possibly change and the user may become authenticated - make sure to subscribe to the result
     * of the method above, or this may give you a false negative.
     */
    fun isCurrentlyAuthenticated(): Boolean

    /**
     * The state of a user authentication.
     */
    enum class State {
        /**
         * There are only these two states, with no pending or unknown value. Every emission is one
         * of them.
         */
        Authenticated,
        Unauthenticated
    }
}
