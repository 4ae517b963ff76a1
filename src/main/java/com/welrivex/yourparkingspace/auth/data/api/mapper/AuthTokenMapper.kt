/*
 * Turns an API token response into a domain AuthToken with an absolute expiry.
 */
package com.welrivex.yourparkingspace.auth.data.api.mapper

import com.welrivex.yourparkingspace.auth.data.api.model.ApiAuthToken
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.TimeProvider

class AuthTokenMapper(
    private val timeProvider: TimeProvider
) {

    fun map(token: ApiAuthToken): AuthToken =
        AuthToken(
            tokenType = token.tokenType,
            expiresAt = timeProvider.getCurrentTime() + token.expiresIn * 1_000,
            accessToken = token.accessToken,
            refreshToken = token.refreshToken
        )
}
