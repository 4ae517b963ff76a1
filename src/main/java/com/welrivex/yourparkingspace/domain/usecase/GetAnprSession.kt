/*
 * Fetches the AnprSession for a space id and a vrn. Besides the general Failed, it declares
 * AnprSessionNotFound so that a missing session can be told apart from other errors.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.AnprSession

interface GetAnprSession {
    suspend fun execute(spaceId: Long, vrn: String): Result<AnprSession>

    object Failed : ErrorType()

    object AnprSessionNotFound : ErrorType()
}
