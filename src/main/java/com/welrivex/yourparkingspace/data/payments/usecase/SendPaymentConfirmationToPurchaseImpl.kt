/*
 * Offers two overloads for purchasing a space, one taking a card request and one taking a token
 * request. Each calls the matching BookSpacesApi endpoint inside rxSingle. Each maps the API
 * response into a Result in the same way as CreateBookingWithCardImpl and
 * GetStripePaymentSecretForTokenFromPurchaseImpl. The two overloads share no state; the request
 * type chooses which endpoint is called.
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
import com.welrivex.yourparkingspace.domain.usecase.SendPaymentConfirmationToPurchase

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class SendPaymentConfirmationToPurchaseImpl(
    private val bookSpacesApi: BookSpacesApi
) : SendPaymentConfirmationToPurchase {

    /**
     * Selected when the caller passes a CardPurchaseRequest; it hits the same endpoint as
     * CreateBookingWithCardImpl.
     */
    override fun execute(spaceId: Long, cardPurchaseRequest: CardPurchaseRequest): Single<Result<PurchaseResponse>> {
        return rxSingle {
            try {
                // Success passes the response through, and an HTTP error keeps the server's
                // message; any other ApiResponse type is forced into the catch below.
                when (val apiResponse = bookSpacesApi.purchaseSpaceWithCard(spaceId, cardPurchaseRequest)) {
                    is ApiResponse.Success -> Result.Success(apiResponse.response)
                    is ApiResponse.HttpError -> apiResponse.toResultErrorWithMessage()
                    else -> throw Exception()
                }
            } catch (exception: Throwable) {
                // All thrown errors collapse to GenericError, so callers cannot tell a network
                // failure from an unexpected response type.
                Result.Error(GenericError)
            }
        }
    }

    /**
     * Selected for a TokenPurchaseRequest; it calls the token endpoint with the space id
     * unchanged.
     */
    override fun execute(spaceId: Long, tokenPurchaseRequest: TokenPurchaseRequest): Single<Result<PurchaseResponse>> {
        return rxSingle {
            try {
                // The mapping is identical to the card overload above: Success returns the
                // response, and an HTTP error returns its message-bearing error.
                when(val apiResponse = bookSpacesApi.purchaseSpaceWithToken(spaceId, tokenPurchaseRequest)){
                    is ApiResponse.Success -> Result.Success(apiResponse.response)
                    is ApiResponse.HttpError -> apiResponse.toResultErrorWithMessage()
                    else -> throw Exception()
                }
            } catch (exception: Throwable) {
                // The catch returns a value, so this Single emits Result.Error instead of failing.
                Result.Error(GenericError)
            }
        }
    }
}
