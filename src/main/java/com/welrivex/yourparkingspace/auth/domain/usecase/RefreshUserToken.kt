package com.welrivex.yourparkingspace.auth.domain.usecase

/**
 * Returns nothing, unlike GetClientToken, so no failure comes back through a Result.
 */
interface RefreshUserToken {
    /**
     * Refreshes the current user token
     */
    suspend fun execute()
}
