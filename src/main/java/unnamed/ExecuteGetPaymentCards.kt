/*
 * Loads the account's saved payment cards from the account API on the injected dispatcher, mapping
 * each response kind to a Result so callers get either cards or a typed error.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.payments.Card
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ExecuteGetPaymentCards(
    private val accountApi: AccountApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetPaymentCards {

    override suspend fun execute(): Result<List<Card>> {
        return withContext(ioDispatcher) {
            try {
                val response = accountApi.getPaymentCards()

                // Success yields the cards, Unauthorized becomes Unauthenticated,
                // UnprocessableEntity is converted by toResultErrorWithMessage, and any other
                // variant becomes Failed.
                return@withContext when (response) {
                    is ApiResult.Success -> Result.Success(response.value)
                    is ApiResult.Unauthorized -> Result.Error(Unauthenticated)
                    is ApiResult.UnprocessableEntity -> response.toResultErrorWithMessage()
                    else -> Result.Error(GetPaymentCards.Failed)
                }
            } catch (throwable: Throwable) {
                // Any thrown error goes to getErrorResult, with Failed as the fallback.
                return@withContext getErrorResult(throwable, GetPaymentCards.Failed)
            }
        }
    }
}
