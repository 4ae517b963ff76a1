/*
 * Buys booking extras on the IO dispatcher: the request type picks the card or token API call, and
 * the API result is mapped to a domain Result. A successful response that requires action triggers
 * payment confirmation through stripeManager before the success is returned. Specific outcomes map
 * to dedicated error objects, and any thrown error becomes a failure result.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest.CardProductPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest.TokenProductPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.purchase.ProductPurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StripePurchaseExtras(
    private val productsApi: AncillaryProductsApi,
    private val stripeManager: StripeManager,
    private val ioDispatcher: CoroutineDispatcher
): PurchaseBookingExtras {

    override suspend fun purchaseExtras(
        fragment: Fragment,
        bookingId: Long,
        request: ApiProductPurchaseRequest
    ): Result<ProductPurchaseResponse> = withContext(ioDispatcher) {
        try {
            // The when has no else, so every request subtype needs its own branch here.
            val result = when(request) {
                is CardProductPurchaseRequest -> productsApi.purchaseProductWithCard(bookingId, request)
                is TokenProductPurchaseRequest -> productsApi.purchaseProductWithToken(bookingId, request)
            }

            // Result kinds not matched below fall back to PurchaseBookingExtras.Failed.
            return@withContext when(result) {
                is ApiResult.Success -> {
                    // apply keeps the unwrapped response as the value while checking
                    // requiresAction on it, so confirmPayment is called before the success is
                    // built.
                    val response = result.unwrap().apply {
                        if (requiresAction) {
                            stripeManager.confirmPayment(fragment, paymentIntentClientSecret ?: "")
                        }
                    }

                    Result.Success(response)
                }
                is ApiResult.UnprocessableEntity -> Result.Error(ProductUnavailableError)
                is ApiResult.NotFound -> Result.Error(PaymentDeclinedError)
                else -> Result.Error(PurchaseBookingExtras.Failed)
            }

        } catch (throwable: Throwable) {
            // Errors thrown by either API call or by confirmPayment land here and become a failure
            // result through getErrorResult.
            return@withContext throwable.getErrorResult(PurchaseBookingExtras.Failed)
        }
    }

    object ProductUnavailableError : ErrorType()
    object PaymentDeclinedError : ErrorType()
}
