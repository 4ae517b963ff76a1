/*
 * Signs in or signs up with a Google or Facebook token. execute runs on the IO dispatcher and
 * first fetches a client token. Only if that succeeds does it call the matching auth API with both
 * tokens. Exceptions from the API call or from saving the token become an error Result instead of
 * being thrown.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.SocialAuthConflict
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoginWithSocialImpl(
    private val getClientToken: GetClientToken,
    private val userTokenStore: AuthTokenStore,
    private val authApi: AuthApi,
    private val ioDispatcher: CoroutineDispatcher,
) : LoginWithSocial {
    private fun performLogin(
        provider: SocialProvider,
        token: String,
        clientToken: AuthToken,
        isSignUp: Boolean
    ): Result<AuthToken> {
        // runCatching also catches a failure from saveToken. A login whose token cannot be stored
        // therefore reports an error even though the API call succeeded.
        return runCatching {
            // The when expression must cover every SocialProvider, so a new provider needs a
            // branch here.
            val authFunction = when (provider) {
                SocialProvider.GOOGLE -> authApi::authenticateGoogle
                SocialProvider.FACEBOOK -> authApi::authenticateFacebook
            }
            authFunction(token, clientToken.accessToken).also {
                // Only a login stores the user token, a sign-up does not
                if (!isSignUp) {
                    userTokenStore.saveToken(it)
                }
            }
        }.fold(
            onSuccess = {
                Result.Success(it)
            },
            onFailure = { throwable ->
                when (throwable) {
                    // Only a throwable equal to AuthApiException.Conflict maps to
                    // SocialAuthConflict. Every other throwable goes to getErrorResult, with
                    // LoginWithSocial.Failed as the second argument.
                    AuthApiException.Conflict -> Result.Error(SocialAuthConflict)
                    else -> getErrorResult(throwable, LoginWithSocial.Failed)
                }
            }
        )
    }

    override suspend fun execute(
        provider: SocialProvider,
        token: String,
        isSignUp: Boolean
    ): Result<AuthToken> = withContext(ioDispatcher) {
        // A non-success client-token result is returned unchanged, so the caller sees that error
        // and no login is attempted.
        when (val result = getClientToken.execute()) {
            is Result.Success -> performLogin(provider, token, result.value, isSignUp)
            else -> result
        }
    }
}
