package com.welrivex.yourparkingspace.auth.domain.usecase

/**
 * Not suspending, unlike the other use cases, so it can be called outside a coroutine.
 */
interface ClearUserAuthToken {
    /**
     * Clears the current user auth token
     */
    fun execute()
}
