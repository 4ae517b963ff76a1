/*
 * Submits a token-based purchase for a space by calling the token purchase endpoint inside a
 * coroutine wrapped as an RxJava Single. The API response becomes a Result. Success holds the
 * purchase response, and an HTTP error is mapped with its message. Any other response type, and
 * any exception raised while calling or mapping, yields Result.Error(GenericError).
 */
package com.welrivex.yourparkingspace.data.payments.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.TokenPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.GetStripePaymentSecretForTokenFromPurchase

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetStripePaymentSecretForTokenFromPurchaseImpl(
    private val bookSpacesApi: BookSpacesApi
): GetStripePaymentSecretForTokenFromPurchase {
    override fun execute(spaceId: Long, tokenPurchaseRequest: TokenPurchaseRequest): Single<Result<PurchaseResponse>> {
        return rxSingle {
            try {
                // The request goes to the API as given, and the matched branch becomes the emitted
                // Result.
                when(val apiResponse = bookSpacesApi.purchaseSpaceWithToken(spaceId, tokenPurchaseRequest)){
                    is ApiResponse.Success -> Result.Success(apiResponse.response)
                    is ApiResponse.HttpError -> apiResponse.toResultErrorWithMessage()
                    else -> throw Exception()
                }
            } catch (exception: Throwable) {
                // Because every Throwable is caught here, subscribers receive failures as a value
                // rather than through onError.
                Result.Error(GenericError)
            }
        }
    }
}
