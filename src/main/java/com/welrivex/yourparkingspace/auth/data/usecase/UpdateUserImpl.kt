/*
 * Saves the user's edited name, surname, email and phone on the IO dispatcher and turns the API
 * outcome into a domain Result. A non-null authToken sends the request through the sign-up update
 * call and, after success, stores that token in the user token store. A null authToken uses the
 * plain update call. Each success also patches the cached user in memoryCache so readers see the
 * new details without a refetch.
 */
package com.welrivex.yourparkingspace.auth.data.usecase

import com.welrivex.yourparkingspace.auth.data.api.UserApi
import com.welrivex.yourparkingspace.auth.data.api.model.UpdateUserDetailsRequest
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.AuthToken
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.local.MemoryCache
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserImpl @Inject constructor(
    private val userApi: UserApi,
    private val memoryCache: MemoryCache,
    @UserToken private val userTokenStore: AuthTokenStore,
) : UpdateUser {
    override suspend fun execute(
        name: String,
        surname: String,
        email: String,
        phone: String,
        authToken: AuthToken?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val request = UpdateUserDetailsRequest(
                firstName = name,
                lastName = surname,
                email = email,
                mobile = phone,
            )

            val response = if (authToken != null) {
                userApi.updateUserOnSignUp(accessToken = authToken.accessToken, request = request)
            } else {
                userApi.updateUser(request)
            }

            // Any ApiResponse other than Success becomes GenericError, and whatever detail the
            // failure carried is dropped.
            when (response) {
                is ApiResponse.Success -> {
                    // Set cache user token
                    if (authToken != null) {
                        // The token is stored only after the server accepts the update, so a
                        // rejected or failed call leaves the user token store unchanged.
                        userTokenStore.set(authToken)
                    }

                    // Update the user details in memoryCache
                    val user = memoryCache.user
                    // When no user is cached, the ?. call leaves memoryCache.user null instead of
                    // creating a partial user.
                    memoryCache.user = user?.copy(firstName = name, lastName = surname, email = email, mobile = phone)

                    Result.Success(response.response)
                }
                else -> Result.Error(GenericError)
            }
        } catch (ex: Throwable) {
            // Exceptions from the API call or the cache writes are turned into a Result by
            // getErrorResult instead of reaching the caller.
            ex.getErrorResult()
        }
    }
}
