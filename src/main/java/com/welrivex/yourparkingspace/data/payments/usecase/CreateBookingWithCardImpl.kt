/*
 * Books a space by card by calling the card purchase endpoint inside a coroutine that is exposed
 * as an RxJava Single. The API response is mapped to a Result. Success carries the purchase
 * response, and an HTTP error keeps its server message through toResultErrorWithMessage. Any other
 * response type, and any exception thrown inside the try, becomes Result.Error(GenericError).
 */
package com.welrivex.yourparkingspace.data.payments.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.CreateBookingWithCard

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class CreateBookingWithCardImpl(
    private val bookSpacesApi: BookSpacesApi
): CreateBookingWithCard {
    override fun execute(spaceId: Long, cardPurchaseRequest: CardPurchaseRequest): Single<Result<PurchaseResponse>> {
        return rxSingle {
            try {
                // The space id and the request go to the API unchanged; the value of this when is
                // the Single's value.
                when(val apiResponse = bookSpacesApi.purchaseSpaceWithCard(spaceId, cardPurchaseRequest)){
                    is ApiResponse.Success -> Result.Success(apiResponse.response)
                    is ApiResponse.HttpError -> apiResponse.toResultErrorWithMessage()
                    else -> throw Exception()
                }
            } catch (exception: Throwable) {
                // Catching Throwable, including the exception thrown by the else branch, turns
                // failures into an emitted value instead of an onError signal.
                Result.Error(GenericError)
            }
        }
    }
}
