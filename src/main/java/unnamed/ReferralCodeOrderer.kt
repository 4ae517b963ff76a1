/*
 * Orders referral codes through the account API on the injected I/O dispatcher and maps the
 * outcome to a domain Result: Success(Unit) when the API returns ApiResult.Success, otherwise an
 * error carrying OrderReferralCodes.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReferralCodeOrderer(
    private val accountApi: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) : OrderReferralCodes {
    override suspend fun execute(codes: List<String>): Result<Unit> {
        return withContext(ioDispatcher) {
            try {
                if (accountApi.orderReferralCodes(codes) is ApiResult.Success) {
                    Result.Success(Unit)
                } else {
                    Result.Error(OrderReferralCodes.Failed)
                }
            } catch (t: Throwable) {
                // A thrown error, including one from the API call, is handed to getErrorResult
                // along with Failed.
                t.getErrorResult(OrderReferralCodes.Failed)
            }
        }
    }
}
