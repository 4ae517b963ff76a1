/*
 * Applies a referral code to a space booking and returns the resulting quote. Both public execute
 * overloads switch to ioDispatcher and delegate to getQuote. getQuote builds an ApplyCodeRequest,
 * calls bookSpacesApi.applyCode and maps the ApiResult into a Result. The Double overload fills
 * value, while the Int overload fills the reservationId slot with totalDelta.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.ApplyCodeRequest
import com.welrivex.yourparkingspace.data.space.api.models.BookingType
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetReferralQuoteImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetReferralQuote {
    override suspend fun execute(
        spaceId: Long,
        code: String,
        type: BookingType,
        vrn: String,
        startAt: String,
        total: Double
    ): Result<ReferralQuote> = withContext(ioDispatcher) {
        getQuote(spaceId, code, type, vrn, startAt, total)
    }

    override suspend fun execute(
        spaceId: Long,
        code: String,
        type: BookingType,
        vrn: String,
        startAt: String,
        totalDelta: Int
    ): Result<ReferralQuote> = withContext(ioDispatcher) {
        getQuote(spaceId, code, type, vrn, startAt, reservationId = totalDelta)
    }

    private suspend fun getQuote(
        spaceId: Long,
        code: String,
        bookingType: BookingType,
        vrn: String,
        start: String,
        value: Double? = null,
        reservationId: Int? = null
    ): Result<ReferralQuote> = try {
        // Arguments are positional, so reservationId comes before value. Each public overload sets
        // exactly one of the two and leaves the other null.
        val request = ApplyCodeRequest(
            code,
            spaceId,
            reservationId,
            value,
            bookingType.value,
            vrn,
            start
        )
        // UnprocessableEntity keeps its response inside CodeNotApplicable. Any result other than
        // that or Success becomes Failed.
        when (val result = bookSpacesApi.applyCode(spaceId, request)) {
            is ApiResult.UnprocessableEntity -> Result.Error(GetReferralQuote.CodeNotApplicable(result.response()))
            is ApiResult.Success -> Result.Success(result.response())
            else -> Result.Error(GetReferralQuote.Failed)
        }
    } catch (t: Throwable) {
        // Any Throwable from building or sending the request is passed to getErrorResult together
        // with Failed.
        t.getErrorResult(GetReferralQuote.Failed)
    }
}
