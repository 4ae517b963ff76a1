/*
 * Declares one suspending call with no arguments and no result.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

interface MigrateAuthTokens {
    suspend fun execute()
}
