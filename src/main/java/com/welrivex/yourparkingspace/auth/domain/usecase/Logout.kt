package com.welrivex.yourparkingspace.auth.domain.usecase

/**
 * Logs out the current signed in user
 */
interface Logout {
    /**
     * Suspends and returns nothing, so callers get no success or failure result.
     */
    suspend fun execute()
}
