/*
 * Sends an MPP purchase update to BookSpacesApi on the IO dispatcher and maps the ApiResponse
 * variants into Result values. When the server reply sets requiresAction, execute passes the
 * payment intent client secret to StripeManager for confirmation, but still returns that first
 * reply as success. extendMppSessionOnStripeConfirmation is the second step. It reads the payment
 * intent outcome from requestCode and data through StripeManager. It copies that outcome's client
 * secret and intent id into the nested payment method data of the same request, then sends the
 * update again.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import android.content.Intent

import androidx.fragment.app.Fragment

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.UpdateMppPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class UpdateMppPurchaseImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val stripeManager: StripeManager,
) : UpdateMppPurchase {
    /**
     * Success, ResourceConflict and HttpError replies become Result values. Any other ApiResponse
     * variant is thrown here and ends up in the catch below, together with anything thrown by the
     * API call or the Stripe step.
     */
    override suspend fun execute(
        fragment: Fragment,
        purchaseId: String,
        updateMppPurchaseRequest: UpdateMppPurchaseRequest
    ): Result<MppPurchaseResponse> = withContext(Dispatchers.IO) {
        try {
            when (val response = bookSpacesApi.updateMppPurchase(purchaseId, updateMppPurchaseRequest)) {
                is ApiResponse.Success -> {
                    // Confirmation starts only when the server asks for it. The Result.Success
                    // below is returned either way, so a caller learns of the extra step only from
                    // requiresAction in the returned response.
                    if (response.response.requiresAction) {
                        stripeManager.confirmPaymentIntent(
                            fragment,
                            response.response.paymentIntentClientSecret ?: ""
                        )
                    }

                    Result.Success(response.response)
                }
                is ApiResponse.ResourceConflict -> response.toResultErrorWithMessage()
                is ApiResponse.HttpError -> response.toResultErrorWithMessage()
                else -> throw Exception()
            }
        } catch (t: Throwable) {
            // Only a fixed message is logged, and t itself goes only to getErrorResult.
            Timber.e("update impl error")
            t.getErrorResult()
        }
    }

    override suspend fun extendMppSessionOnStripeConfirmation(
        requestCode: Int,
        data: Intent,
        purchaseId: String,
        updateMppPurchaseRequest: UpdateMppPurchaseRequest
    ): Result<MppPurchaseResponse> = withContext(Dispatchers.IO) {
        // A null outcome from handlePaymentIntentResult ends the call at once with GenericError,
        // before any network request is made.
        val paymentIntentResponse =
            stripeManager.handlePaymentIntentResult(requestCode, data) ?: return@withContext Result.Error(GenericError)
        // Stays null on the else branch, which the final elvis turns into GenericError.
        var result: Result<MppPurchaseResponse>? = null

        // Create a new request with the payment data in addition to the original request
        val request = updateMppPurchaseRequest.copy(
            payment = updateMppPurchaseRequest.payment.copy(
                paymentMethodData = updateMppPurchaseRequest.payment.paymentMethodData.copy(
                    clientSecret = paymentIntentResponse.paymentIntentClientSecret,
                    intentId = paymentIntentResponse.paymentIntentId,
                )
            )
        )

        // No try/catch wraps this call, so a throwable from the API reaches the caller instead of
        // becoming a Result.Error as it does in execute.
        when (val response = bookSpacesApi.updateMppPurchase(purchaseId, request)) {
            is ApiResponse.Success -> {
                result = Result.Success(response.response)
            }
            is ApiResponse.ResourceConflict -> result = response.toResultErrorWithMessage()
            is ApiResponse.HttpError -> result = response.toResultErrorWithMessage()
            else -> {
                // Other variants are logged with their string form, and result stays null.
                Timber.e("extendMppSessionOnStripeConfirmation: Error: $response")
            }
        }

        result ?: Result.Error(GenericError)
    }
}
