package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.data.space.api.models.AuthenticationResponse
import com.stripe.android.model.StripeIntent
import timber.log.Timber

/**
 * Wraps one StripeClient built from the given context and key, and every call below goes through
 * that client.
 */
class StripeManager(context: Context, stripeApiKey: String) {

    private val stripe: StripeClient =
        StripeClient(context, stripeApiKey)

    fun confirmPayment(fragment: Fragment, intentClientSecret: String) {
        stripe.confirmPayment(fragment, intentClientSecret)
    }

    fun confirmSetup(fragment: Fragment, setupIntentClientSecret: String) {
        val params =
            com.stripe.android.model.c.J.e(setupIntentClientSecret)
        stripe.confirmSetup(fragment, params)
    }

    /**
     * Never throws. A null token and any Throwable from the client both become NoToken, so callers
     * only branch on the sealed result.
     */
    fun createToken(cardParams: PaymentData): TokenResult =
        try {
            stripe.createToken(cardParams)?.run {
                TokenResult.Token(this.id)
            } ?: run {
                Timber.b("NULL token returned")
                TokenResult.NoToken
            }
        } catch (throwable: Throwable) {
            Timber.d(throwable, "creating token")
            TokenResult.NoToken
        }

    /**
     * Returns null when the request code is not a payment result, when reading the result throws,
     * or when the status is neither Succeeded nor RequiresConfirmation.
     */
    suspend fun handlePaymentIntentResult(
        requestCode: Int,
        data: Intent?
    ): AuthenticationResponse? {

        return when {
            stripe.isPaymentResult(requestCode, data) -> {
                val intent: com.stripe.android.model.p = try {
                    // A null data fails the non-null assertion inside this try, so it also ends as
                    // null.
                    getPaymentIntentResult(
                        stripe = stripe,
                        requestCode = requestCode,
                        data = data!!
                    ).intent
                } catch (exception: Throwable) {
                    Timber.a(exception.toString())
                    return null
                }

                when (intent.b()) {
                    // A missing id or g() value becomes an empty string rather than null.
                    StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresConfirmation ->
                        AuthenticationResponse(
                            intent.id ?: "",
                            intent.g() ?: ""
                        )
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Both callbacks are optional. Statuses other than Succeeded, Canceled and
     * RequiresPaymentMethod invoke neither.
     */
    fun handleActivityResult(
        requestCode: Int,
        data: Intent?,
        onSuccess: ((setupId: String?, setupSecret: String?) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        stripe.handleNextActionResult(
            requestCode,
            data,
            object : ResultCallback<SetupIntentResult> {
                override fun onSuccess(result: SetupIntentResult) {

                    val setupIntent = result.intent
                    when (setupIntent.b()) {
                        StripeIntent.Status.Succeeded -> {
                            Timber.a("Stripe Card setup successful")
                            onSuccess?.invoke(setupIntent.id, setupIntent.g())
                        }
                        StripeIntent.Status.Canceled, StripeIntent.Status.RequiresPaymentMethod -> {
                            Timber.a("Stripe Card setup failed")
                            onFailure?.invoke()
                        }
                        else -> Unit
                    }
                }

                // Client errors reach callers through the same onFailure as a failed setup status.
                override fun onError(e: Exception) {
                    Timber.a("Stripe Card setup failed")
                    onFailure?.invoke()
                }
            }
        )
    }

    object CancelledErrorType : ErrorType()

    sealed class TokenResult {
        object NoToken : TokenResult()
        class Token(val token: String) : TokenResult()
    }
}
