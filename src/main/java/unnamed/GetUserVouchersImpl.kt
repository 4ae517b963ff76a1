/*
 * Fetches the user's vouchers from the account API on the I/O dispatcher, passing term, limit and
 * active through unchanged, and turns the response into a domain Result.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetUserVouchersImpl(
    private val accountApi: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetUserVouchers {
    override suspend fun execute(
        term: AccountApi.VoucherTerm,
        limit: Long?,
        active: Boolean
    ): Result<List<Voucher>> = withContext(ioDispatcher) {
        return@withContext try {
            val apiResponse = accountApi.getVouchers(term = term, limit = limit, active = active)

            if (apiResponse is ApiResult.Success) {
                Result.Success(data = apiResponse.data)
            } else {
                // Unauthorized is split out so callers get Unauthenticated instead of the generic
                // failure; every other non-success response maps to GetUserVouchers.Failed.
                if (apiResponse is ApiResult.Unauthorized) {
                    Result.Error(error = Unauthenticated)
                } else {
                    Result.Error(error = GetUserVouchers.Failed)
                }
            }
        } catch (e: Throwable) {
            // Thrown exceptions go through getErrorResult with Failed as the error it is given.
            return@withContext e.getErrorResult(GetUserVouchers.Failed)
        }
    }
}
