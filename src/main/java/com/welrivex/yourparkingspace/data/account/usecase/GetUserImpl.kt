/*
 * Returns the current user, from the in-memory cache when MemoryCache.user is set and otherwise
 * from the account API. A fetched user is converted with toAnalyticsProfile and stored in that
 * cache, so later calls return the cached copy while it stays set. Work runs on the IO dispatcher,
 * and any thrown error, including one raised for a non-success response, is logged and passed to
 * getErrorResult.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.local.MemoryCache
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetUserImpl(
    private val accountApi: AccountApi,
    private val memoryCache: MemoryCache
) : GetUser {
    override suspend fun execute(): Result<User> {
        return withContext(Dispatchers.IO) {
            try {
                memoryCache.user?.let {
                    // Rebuilds a User from the cached profile's six fields.
                    with(it) {
                        Result.Success(
                            User(
                                id = id,
                                firstName = firstName,
                                lastName = lastName,
                                email = email,
                                mobile = mobile,
                                userType = userType
                            )
                        )
                    }
                } ?: run {
                    when (val result = accountApi.getUser()) {
                        is ApiResponse.Success -> {
                            // The cache is filled first, but this call returns the raw API
                            // response, not the cached profile.
                            result.response.toAnalyticsProfile().let { profile ->
                                memoryCache.user = profile
                            }
                            Result.Success(result.response)
                        }
                        else -> throw Exception()
                    }
                }
            } catch (t: Throwable) {
                Timber.e("retrieving user")
                return@withContext t.getErrorResult()
            }
        }
    }
}
