/*
 * Buys extras for an existing booking by sending either a card or a token purchase request to the
 * products API, then triggering payment intent confirmation through StripeManager when the server
 * reports that further action is required. The API response becomes a domain Result. A success
 * carries the purchase response, a conflict maps to QuoteMismatch, not found maps to
 * UnownedBooking, and anything else maps to GenericError. The fragment is used only for the
 * confirmation step.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.ProductPurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseBookingExtrasImpl(
    private val productsApi: ProductsApi,
    private val stripeManager: StripeManager
) : PurchaseBookingExtras {

    override suspend fun purchaseExtras(
        fragment: Fragment,
        bookingId: Long,
        request: ApiProductPurchaseRequest
    ): Result<ProductPurchaseResponse> = withContext(Dispatchers.IO) {
        // The request's subtype picks the endpoint, and the when covers both subtypes with no else
        // branch; both calls also take the booking id.
        when (val response = when (request) {
            is ApiProductPurchaseRequest.CardProductPurchaseRequest -> productsApi.purchaseProductsWithCard(
                bookingId,
                request
            )

            is ApiProductPurchaseRequest.TokenProductPurchaseRequest -> productsApi.purchaseProductsWithToken(
                bookingId,
                request
            )
        }) {
            is ApiResponse.Success -> {
                // A missing client secret is passed as an empty string. The confirmation call does
                // not change the outcome, which is Success whichever way it goes.
                if (response.response.requiresAction) stripeManager.confirmPaymentIntent(
                    fragment,
                    response.response.paymentIntentClientSecret ?: ""
                )
                Result.Success(response.response)
            }

            is ApiResponse.ResourceConflict -> Result.Error(QuoteMismatch)
            is ApiResponse.ResourceNotFound -> Result.Error(UnownedBooking)
            else -> Result.Error(GenericError)
        }
    }

    /**
     * Returned when the purchase endpoint answers ResourceNotFound for this booking.
     */
    object UnownedBooking : ErrorType()

    /**
     * Returned when the purchase endpoint answers ResourceConflict for the submitted request.
     */
    object QuoteMismatch : ErrorType()
}
