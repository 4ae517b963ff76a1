/*
 * Submits app feedback through the account API on the injected IO dispatcher and turns the outcome
 * into a Result: Unit on success, SubmitAppFeedback.Failed otherwise.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.account.api.model.FeedbackFormRequest
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FeedbackSubmitter(
    private val accountApi: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) : SubmitAppFeedback {

    override suspend fun execute(request: FeedbackFormRequest): Result<Unit> = withContext(ioDispatcher) {
        try {
            // Any API result other than Success becomes the generic Failed error, and the response
            // content is not inspected.
            when (val response = accountApi.submitFeedback(request)) {
                is ApiResult2.Success -> Result.Success(Unit)
                else -> Result.Error(SubmitAppFeedback.Failed)
            }
        } catch (e: Throwable) {
            // Exceptions thrown by the call are passed to getErrorResult, with Failed as the
            // fallback error.
            e.getErrorResult(SubmitAppFeedback.Failed)
        }
    }
}
