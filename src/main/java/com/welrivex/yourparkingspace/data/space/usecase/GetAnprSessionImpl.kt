/*
 * Asks BookSpacesApi for the ANPR session of a space and vehicle registration, wrapping vrn in an
 * AnprSessionRequest, and maps the response to a Result. It does not switch to Dispatchers.IO, so
 * the call runs on the caller's coroutine context.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.AnprSessionRequest
import com.welrivex.yourparkingspace.domain.models.AnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession

class GetAnprSessionImpl(private val bookSpacesApi: BookSpacesApi): GetAnprSession {

    override suspend fun execute(spaceId: Long, vrn: String): Result<AnprSession> {
        return try {
            return when (
                val response = bookSpacesApi.getAnprSession(spaceId, AnprSessionRequest(vrn))
            ) {
                is ApiResponse.Success -> {
                    Result.Success(response.response)
                }

                is ApiResponse.ResourceConflict -> {
                    // A conflict response is read as "no session" and reported as
                    // AnprSessionNotFound rather than as a generic error.
                    Result.Error(
                        GetAnprSession.AnprSessionNotFound
                    )
                }

                else -> {
                    // Any other response type is thrown here so that the catch below turns it into
                    // an error through getErrorResult, the same path a network failure takes.
                    throw Exception()
                }
            }
        } catch (e: Throwable) {
            // Handle exception
            e.getErrorResult()
        }
    }

}
