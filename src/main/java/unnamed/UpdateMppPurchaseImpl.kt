/*
 * Sends MPP purchase updates to the booking API on the I/O dispatcher and converts the API outcome
 * into the domain Result type. When the first update response asks for further action, Stripe
 * payment confirmation is started with the returned client secret. Once that confirmation
 * finishes, the second method reads the payment intent result and resends the same update with the
 * intent secret and id filled in. Unprocessable-entity and HTTP errors keep their server message,
 * and any other outcome maps to the generic failure.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.UpdateMppPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseResponse
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class UpdateMppPurchaseImpl constructor(
    private val bookSpacesApi: BookSpacesApi,
    private val stripeManager: StripeManager,
    private val ioDispatcher: CoroutineDispatcher
) : UpdateMppPurchase {

    override suspend fun execute(
        fragment: Fragment?,
        mppSessionId: String,
        mppPurchaseRequestModel: UpdateMppPurchaseRequest
    ): Result<MppPurchaseResponse> = withContext(ioDispatcher) {
        try {
            when (val result = bookSpacesApi.updateMppPurchase(mppSessionId, mppPurchaseRequestModel)) {
                is ApiResult.Success -> {
                    // Starting confirmation does not change the return value, because the same
                    // response body is wrapped as success either way.
                    if (result.body().requiresAction) {
                        stripeManager.confirmPayment(
                            fragment,
                            result.body().paymentIntentClientSecret ?: ""
                        )
                    }
                    Result.Success(result.body())
                }
                is ApiResult.UnprocessableEntity -> result.toResultErrorWithMessage()
                is ApiResult.HttpError -> result.toResultErrorWithMessage()
                else -> Result.Error(UpdateMppPurchase.Failed)
            }
        } catch (e: Throwable) {
            // Exceptions from the API call or from starting confirmation, cancellation included,
            // are passed to getErrorResult with the generic failure as its fallback.
            e.getErrorResult(UpdateMppPurchase.Failed)
        }
    }

    override suspend fun extendMppSessionOnStripeConfirmation(
        requestCode: Int,
        data: Intent?,
        mppSessionId: String,
        mppPurchaseRequestModel: UpdateMppPurchaseRequest
    ): Result<MppPurchaseResponse> = withContext(ioDispatcher) {
        // If Stripe yields no payment intent result, no API call is made and the generic failure
        // is returned. Unlike execute, this method catches no exceptions.
        stripeManager.handlePaymentIntentResult(requestCode, data)?.let { result ->
            val requestModelWithUpdatedPaymentDetails = mppPurchaseRequestModel.copy(
                payment = mppPurchaseRequestModel.payment.copy(
                    paymentMethodData = mppPurchaseRequestModel.payment.paymentMethodData.copy(
                        paymentIntentClientSecret = result.paymentIntentClientSecret,
                        paymentIntentId = result.paymentIntentId
                    )
                ),
            )
            when (val bookingResult = bookSpacesApi.updateMppPurchase(mppSessionId, requestModelWithUpdatedPaymentDetails)) {
                is ApiResult.Success -> Result.Success(bookingResult.body())
                is ApiResult.UnprocessableEntity -> bookingResult.toResultErrorWithMessage()
                is ApiResult.HttpError -> bookingResult.toResultErrorWithMessage()
                else -> {
                    Timber.e("extendMppSessionOnStripeConfirmation: Error: $bookingResult")
                    Result.Error(UpdateMppPurchase.Failed)
                }
            }
        } ?: Result.Error(UpdateMppPurchase.Failed)
    }
}
