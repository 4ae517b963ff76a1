/*
 * Adds a referral code through the account API on the IO dispatcher and maps the outcome to the
 * domain Result. A success carries the returned vouchers. An unprocessable-entity response becomes
 * InvalidCode, and any other API result becomes Failed. A thrown exception goes to getErrorResult,
 * with Failed as the fallback.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddReferralCodeImpl(
    private val accountApi: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
): AddReferralCode {
    override suspend fun execute(code: String): Result<List<Voucher>> {
        return withContext(ioDispatcher) {
            runCatching { accountApi.addReferralCode(code) }.fold(
                onSuccess = {
                    when (it) {
                        is ApiResult.Success -> Result.Success(it.data)
                        is ApiResult.UnprocessableEntity -> Result.Error(AddReferralCode.InvalidCode)
                        else -> Result.Error(AddReferralCode.Failed)
                    }
                },
                onFailure = { getErrorResult(it, AddReferralCode.Failed) }
            )
        }
    }
}
