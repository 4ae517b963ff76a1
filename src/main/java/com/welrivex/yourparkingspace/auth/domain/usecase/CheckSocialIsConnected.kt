package com.welrivex.yourparkingspace.auth.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider

interface CheckSocialIsConnected {
    /**
     * Checks if a social account is already connected to an account.
     * [firstName] and [lastName] are optional.
     */
    suspend fun execute(
        provider: SocialProvider,
        token: String,
        firstName: String? = null,
        lastName: String? = null
    ): Result<Boolean>

    /**
     * This Failed is a separate singleton from the other use cases' Failed objects, so a check
     * against one never matches another.
     */
    object Failed : ErrorType()
}
