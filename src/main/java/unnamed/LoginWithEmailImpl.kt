/*
 * Logs a user in by email: on the IO dispatcher it first obtains a client token, then calls the
 * login API and stores the token it returns.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class LoginWithEmailImpl(
    private val authApi: AuthApi,
    private val authTokenStore: AuthTokenStore,
    private val getClientToken: GetClientToken,
    private val ioDispatcher: CoroutineDispatcher,
) : LoginWithEmail {
    override suspend fun execute(email: String, password: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            // Any client-token result other than Success fails without calling the login API.
            when (getClientToken.execute()) {
                is Result.Success -> {
                    val token = authApi.login(email, password)
                    authTokenStore.saveToken(token)
                    Result.Success(Unit)
                }
                else -> Result.Error(LoginWithEmail.Failed)
            }
        }.recover { error ->
            Timber.d(error, "making login request")
            Result.Error(LoginWithEmail.Failed)
        }.getOrElse { it.getErrorResult(LoginWithEmail.Failed) }
    }
}
