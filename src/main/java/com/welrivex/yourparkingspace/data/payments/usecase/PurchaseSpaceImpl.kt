/*
 * Buys a parking space through BookSpacesApi, either with card details or with a token, and maps
 * the API reply to a Result. Both overloads share the same shape: the call runs on Dispatchers.IO,
 * a Success becomes Result.Success, and an HttpError becomes an error result carrying the server
 * message. Every other response and any thrown failure collapse to GenericError.
 */
package com.welrivex.yourparkingspace.data.payments.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.TokenPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseSpaceImpl(
    private val bookSpacesApi: BookSpacesApi,
) : PurchaseSpace {
    /**
     * Card overload: the spaceId and request are passed unchanged to purchaseSpaceWithCard, and
     * the call runs on the IO dispatcher so that callers can suspend without blocking their own
     * thread.
     */
    override suspend fun execute(
        spaceId: Long,
        cardPurchaseRequest: CardPurchaseRequest,
    ): Result<PurchaseResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response =
                    bookSpacesApi.purchaseSpaceWithCard(
                        spaceId,
                        cardPurchaseRequest,
                    )

                when (response) {
                    is ApiResponse.Success -> {
                        Result.Success(response.response)
                    }
                    is ApiResponse.HttpError -> {
                        // Only HTTP errors reach toResultErrorWithMessage. Any other non-success
                        // response is thrown so that it falls into the catch below.
                        response.toResultErrorWithMessage()
                    }
                    else -> throw Exception()
                }
            } catch (e: Throwable) {
                // Any throwable, including the one raised for non-HTTP responses, becomes the same
                // GenericError and the cause is not kept.
                Result.Error(GenericError)
            }
        }

    /**
     * Token overload: Kotlin picks it over the card overload when the argument's type is
     * TokenPurchaseRequest, and it sends the request through purchaseSpaceWithToken.
     */
    override suspend fun execute(
        spaceId: Long,
        tokenPurchaseRequest: TokenPurchaseRequest,
    ): Result<PurchaseResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response =
                    bookSpacesApi.purchaseSpaceWithToken(
                        spaceId,
                        tokenPurchaseRequest,
                    )

                when (response) {
                    is ApiResponse.Success -> {
                        Result.Success(response.response)
                    }
                    is ApiResponse.HttpError -> {
                        response.toResultErrorWithMessage()
                    }
                    else -> throw Exception()
                }
            } catch (e: Throwable) {
                Result.Error(GenericError)
            }
        }
}
