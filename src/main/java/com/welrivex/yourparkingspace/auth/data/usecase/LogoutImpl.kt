/*
 * Logs the user out by clearing the stored user token and then dropping the cached user from
 * MemoryCache.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.domain.usecase.ClearUserAuthToken
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import com.welrivex.yourparkingspace.common.local.MemoryCache

class LogoutImpl(
    private val clearUserAuthToken: ClearUserAuthToken,
    private val memoryCache: MemoryCache
) : Logout {

    override suspend fun execute() {
        clearUserAuthToken.execute()
        memoryCache.user = null
    }
}
