/*
 * Asks the auth API whether a social account is already connected, running the call on the
 * injected dispatcher, and turns the answer into a domain Result. A successful API result passes
 * its Boolean through, and any other API result becomes the Failed error. A thrown exception is
 * handed to getErrorResult, also with Failed as its fallback.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.usecase.CheckSocialIsConnected

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SocialConnectionChecker(
    private val authApi: AuthApi,
    private val ioDispatcher: CoroutineDispatcher
) : CheckSocialIsConnected {
    override suspend fun execute(
        platform: SocialProvider,
        accessToken: String,
        appId: String,
        identifier: String
    ): Result<Boolean> {
        return withContext(ioDispatcher) {
            try {
                when (val response = authApi.checkSocialConnected(
                    platform = platform,
                    accessToken = accessToken,
                    applicationId = appId,
                    identifier = identifier
                )) {
                    is ApiResult.Success -> {
                        Result.Success(response.value)
                    }

                    else -> {
                        // Every non-success variant maps to the same Failed error, so callers
                        // cannot tell these cases apart.
                        Result.Error(CheckSocialIsConnected.Failed)
                    }
                }
            } catch (e: Throwable) {
                e.getErrorResult(CheckSocialIsConnected.Failed)
            }
        }
    }
}
