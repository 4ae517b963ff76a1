/*
 * Gets a long-term quote for a space from BookSpacesApi and turns the ApiResponse into a domain
 * Result. A success keeps the response body. A conflict keeps the server's message. Any other
 * response becomes GenericError, and anything thrown is converted by getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.LongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLongTermQuoteImpl(
    private val bookSpacesApi: BookSpacesApi
): GetLongTermQuote {

    /**
     * withContext runs the call on the IO dispatcher, and the value of the block is what execute
     * returns.
     */
    override suspend fun execute(spaceId: Long, request: LongTermQuoteRequest): Result<LongTermQuote> = withContext(Dispatchers.IO) {
        return@withContext try {
            val res = bookSpacesApi.getLongTermQuote(spaceId, request)
            // Only Success and ResourceConflict get their own branch. Every other response type
            // falls into the fixed GenericError.
            when(res) {
                is ApiResponse.Success -> Result.Success(res.response)
                is ApiResponse.ResourceConflict -> Result.Error(
                    ErrorWithMessage(
                        message = res.message
                    )
                )
                else -> Result.Error(GenericError)
            }
        } catch (e: Throwable) {
            // Any Throwable from the API call goes through getErrorResult here, so it never passes
            // out of execute as an exception.
            e.getErrorResult()
        }
    }
}
