/*
 * Adds a card as a payment method by turning it into a Stripe token through StripeManager and
 * storing that token through AccountApi. It also hands setup-intent confirmation and its activity
 * result to StripeManager. execute builds the StoreCardRequest and keeps it in the shared request
 * property. addAuthenticatedCard later reuses that request on the same instance, so it needs
 * execute to have run first. Both suspend calls run on ioDispatcher and map each outcome to a
 * Result.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.CardParams
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.account.api.model.SetupAuthenticationResponse
import com.welrivex.yourparkingspace.data.account.api.model.StoreCardRequest
import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod
import com.welrivex.yourparkingspace.domain.payments.StoreCardResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class PaymentMethodAdder(
        private val stripeManager: StripeManager,
        private val accountApi: AccountApi,
        private val ioDispatcher: CoroutineDispatcher
) : AddPaymentMethod {

    /**
     * Set only in execute. Reading it in addAuthenticatedCard before then throws, and the catch
     * turns that into AddAuthenticatedCardFailed.
     */
    lateinit var request: StoreCardRequest

    override suspend fun addAuthenticatedCard(setupIntentId: String, setupIntentClientSecret: String): Result<StoreCardResponse> = withContext(ioDispatcher) {
        try {
            // Keeps the token and reference from execute and adds the setup-intent authentication
            // and biller.
            request = request.copy(
                    authenticationResponse = SetupAuthenticationResponse(setupIntentId, setupIntentClientSecret),
                    biller = "stripe"
            )

            val response = accountApi.storeCard(request)

            if (response is ApiResponse.Success) Result.Success(response.data)
            else Result.Error(AddPaymentMethod.AddAuthenticatedCardFailed)
        } catch (t: Throwable) {
            t.getErrorResult(AddPaymentMethod.AddAuthenticatedCardFailed)
        }
    }

    override suspend fun execute(paymentData: CardParams): Result<StoreCardResponse> = withContext(ioDispatcher) {
        // Any token result other than Token becomes AddCardFailed without calling the API.
        when (val tokenResponse = stripeManager.createToken(paymentData)) {
            is StripeManager.TokenResult.Token -> {
                val result: Result<StoreCardResponse> = tokenResponse.token
                        .let { StoreCardRequest(token = it, reference = paymentData.reference) }
                        .also { request = it }
                        .let { accountApi.storeCard(it) }
                        .let {
                            // A response that reports success but is not ApiResponse.Success still
                            // becomes AddCardFailed, though without logging.
                            if (it.isSuccess()) {
                                if (it is ApiResponse.Success) Result.Success(it.data)
                                else Result.Error(AddPaymentMethod.AddCardFailed)
                            } else {
                                Timber.e("storing card: $it")
                                Result.Error(AddPaymentMethod.AddCardFailed)
                            }
                        }

                result
            }

            else -> Result.Error(AddPaymentMethod.AddCardFailed)
        }
    }

    override fun handleSetupIntent(
            requestCode: Int,
            data: Intent?,
            onSuccess: (String, String) -> Unit,
            onFailure: () -> Unit
    ) {
        stripeManager.handleActivityResult(requestCode, data, onSuccess, onFailure)
    }

    override fun setupCard(fragment: Fragment, secret: String) {
        stripeManager.confirmSetup(fragment, secret)
    }
}
