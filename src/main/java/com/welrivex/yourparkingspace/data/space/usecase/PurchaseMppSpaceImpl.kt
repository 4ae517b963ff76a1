/*
 * Submits an MPP purchase to BookSpacesApi and, when the server says the payment needs further
 * action, passes the client secret to StripeManager with the caller's fragment before returning
 * success. Conflict and HTTP error responses are converted by toResultErrorWithMessage, and any
 * other response or thrown exception is converted by getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import androidx.fragment.app.Fragment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseMppSpaceImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val stripeManager: StripeManager
) : PurchaseMppSpace {

    override suspend fun execute(fragment: Fragment, mppPurchaseRequest: MppPurchaseRequest): Result<MppPurchaseResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            when (val response = bookSpacesApi.purchaseMppSpace(mppPurchaseRequest)) {
                is ApiResponse.Success -> {
                    val mppResponse = response.response
                    // When requiresAction is false, the response is returned straight away with no
                    // Stripe step.
                    if (mppResponse.requiresAction) {
                        // A null client secret is replaced by an empty string rather than skipping
                        // confirmation. If this call throws, the catch block returns an error
                        // instead of success.
                        stripeManager.confirmPaymentIntent(
                            fragment,
                            mppResponse.paymentIntentClientSecret ?: ""
                        )
                    }
                    // Success carries the original server response whether or not confirmation
                    // ran, because the return value of confirmPaymentIntent is not read.
                    Result.Success(mppResponse)
                }
                is ApiResponse.ResourceConflict -> response.toResultErrorWithMessage()
                is ApiResponse.HttpError -> response.toResultErrorWithMessage()
                else -> throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
