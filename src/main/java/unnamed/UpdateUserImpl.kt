/*
 * Sends the user's new name, surname, email and phone to the user API on the injected ioDispatcher
 * and maps the response to a Result. On success it stores the token, if one was given, and updates
 * the cached profile. An unprocessable-entity response becomes an error that carries its message,
 * any other response becomes a generic failure, and thrown errors go through getErrorResult.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.data.api.model.UpdateUserDetailsRequest
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class UpdateUserImpl(
    private val userApi: UserDetailsService,
    private val memoryCache: MemoryCache3,
    private val userTokenStore: AuthTokenStore,
    private val ioDispatcher: CoroutineDispatcher
) : UpdateUser {
    override suspend fun execute(
        name: String,
        surname: String,
        email: String,
        phone: String,
        authToken: AuthToken?
    ): Result<Unit> = withContext(ioDispatcher) {
        try {
            val body = UpdateUserDetailsRequest(name, surname, email, phone)
            // A null token selects the endpoint that sends no token.
            val result = if (authToken != null) {
                userApi.updateUserDetails(authToken.accessToken, body)
            } else {
                userApi.updateUserDetailsWithoutToken(body)
            }
            result.let { apiResult ->
                if (apiResult is ApiResult.Success) {
                    authToken?.let { userTokenStore.saveToken(it) }
                    // If no profile is cached, copy is skipped and null is passed to
                    // saveUserProfile.
                    memoryCache.saveUserProfile(
                        memoryCache
                            .userProfile()
                            ?.copy(
                                name = name,
                                surname = surname,
                                email = email,
                                phone = phone
                            )
                    )
                    // The response is acknowledged only after the token and the profile have been
                    // saved.
                    apiResult.acknowledge()
                    Result.Success(Unit)
                } else if (apiResult is ApiResult.UnprocessableEntity) {
                    apiResult.toResultErrorWithMessage()
                } else {
                    Result.Error(UpdateUser.Failed)
                }
            }
        } catch (throwable: Throwable) {
            // Any throwable from the request or from the saves is turned into a Result by
            // getErrorResult, given UpdateUser.Failed.
            throwable.getErrorResult(UpdateUser.Failed)
        }
    }
}
