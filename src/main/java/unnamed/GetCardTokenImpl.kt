/*
 * Creates a card token from payment data on the injected dispatcher. A Token result becomes
 * Success carrying the token string, and any other result becomes Error with GetCardToken.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.express.GetCardToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetCardTokenImpl(
    private val stripeManager: StripeManager,
    private val ioDispatcher: CoroutineDispatcher,
) : GetCardToken {
    override suspend fun execute(args: PaymentData): Result<String> {
        // withContext runs the Stripe call on ioDispatcher and suspends the caller until that call
        // returns.
        return withContext(ioDispatcher) {
            when (val token = stripeManager.createToken(args)) {
                is StripeManager.TokenResult.Token -> Result.Success(token.token)
                else -> Result.Error(GetCardToken.Failed)
            }
        }
    }
}
