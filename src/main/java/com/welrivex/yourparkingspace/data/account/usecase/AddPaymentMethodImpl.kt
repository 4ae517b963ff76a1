/*
 * Adds a payment card in two phases, running on the IO dispatcher. First, execute validates the
 * card through StripeManager, creates a token and stores the card via AccountApi. Later,
 * addAuthenticatedCard resends that same request with setup-intent credentials. setupCard and
 * handleSetupIntent only forward to StripeManager, and the id and secret passed to onSuccess match
 * addAuthenticatedCard's parameters. The request field is the state shared between the two store
 * calls.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.isSuccessful
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.data.account.api.model.SetupAuthenticationResponse
import com.welrivex.yourparkingspace.data.account.api.model.StoreCardRequest
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod
import com.welrivex.yourparkingspace.domain.payments.CardParams
import com.welrivex.yourparkingspace.domain.payments.StoreCardResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AddPaymentMethodImpl(
    private val stripeManager: StripeManager,
    private val accountApi: AccountApi
) : AddPaymentMethod {

    /**
     * Only execute sets this, once a token is created, and addAuthenticatedCard reads and replaces
     * it. If addAuthenticatedCard runs first, reading the unset lateinit throws inside its try
     * block.
     */
    lateinit var request: StoreCardRequest

    override suspend fun execute(params: CardParams): Result<StoreCardResponse> = withContext(Dispatchers.IO) {
        // Each validation failure maps onto its own AddPaymentMethod error and returns before any
        // token is made. Only Valid falls through.
        when (stripeManager.validateCard(params.cardNumber, params.expiryMonth, params.expiryYear, params.securityCode)) {
            StripeManager.CardValidationResult.InvalidSecurityCode -> return@withContext Result.Error(AddPaymentMethod.InvalidSecurityCode)
            StripeManager.CardValidationResult.InvalidNumber -> return@withContext Result.Error(AddPaymentMethod.InvalidNumber)
            StripeManager.CardValidationResult.InvalidExpiry -> return@withContext Result.Error(AddPaymentMethod.InvalidExpiry)
            StripeManager.CardValidationResult.Valid -> {

            }
        }

        // Execute has no try/catch, so exceptions from StripeManager or AccountApi reach the
        // caller. Any token result other than Success becomes GenericError.
        when (val response = stripeManager.createToken(params.cardNumber, params.expiryMonth, params.expiryYear, params.securityCode)) {
            is StripeManager.TokenResult.Success -> {
                // Only the last four characters are sent with the token. For example,
                // "1234567812345678" gives "5678", and a shorter string is sent whole.
                request = StoreCardRequest(response.token, params.cardNumber.takeLast(4))
                val storeResponse = accountApi.storeCard(request)
                // A response that passes isSuccessful but is not ApiResponse.Success still has no
                // readable body, so it ends as GenericError.
                return@withContext if (storeResponse.isSuccessful) {
                    if (storeResponse is ApiResponse.Success) {
                        Result.Success(storeResponse.response)
                    } else {
                        Result.Error(GenericError)
                    }
                } else {
                    // This is the only failure that gets logged; the other errors return without a
                    // trace.
                    Timber.e("storing card: $storeResponse")
                    Result.Error(GenericError)
                }
            }
            else -> return@withContext Result.Error(GenericError)
        }
    }

    /**
     * Resends the card stored by execute, now with the setup intent's id and secret and the
     * biller fixed to "stripe". Any thrown error is mapped by getErrorResult.
     */
    override suspend fun addAuthenticatedCard(id: String, secret: String) : Result<StoreCardResponse> = withContext(Dispatchers.IO) {
        try {
            // copy keeps the token and last four digits from execute, and the field now holds the
            // authenticated version.
            request = request.copy(authenticationResponse = SetupAuthenticationResponse(id, secret), biller = "stripe")

            val storeResponse = accountApi.storeCard(request)

            // Here every non-Success response becomes GenericError directly, without the
            // isSuccessful check or the logging used by execute.
            return@withContext if (storeResponse is ApiResponse.Success) {
                Result.Success(storeResponse.response)
            } else {
                Result.Error(GenericError)
            }
        } catch (error: Throwable) {
            return@withContext error.getErrorResult()
        }
    }

    override fun setupCard(
        fragment: Fragment,
        secret: String
    ) {
        // This only delegates to StripeManager; nothing is returned or stored here.
        stripeManager.confirmSetupIntent(fragment, secret)
    }

    override fun handleSetupIntent(
        requestCode: Int,
        data: Intent?,
        onSuccess: ((id: String, secret: String) -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // Both nullable callbacks pass through unchanged, and onSuccess receives an id and secret.
        stripeManager.handleSetupIntent(requestCode, data, onSuccess, onFailure)
    }
}
