package com.welrivex.yourparkingspace.auth.data.api

import com.welrivex.yourparkingspace.auth.data.api.di.NoAuth
import com.welrivex.yourparkingspace.auth.data.api.di.UserAuth
import com.welrivex.yourparkingspace.auth.data.api.model.UpdateUserDetailsRequest
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.invoke

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH

/**
 * Updates the signed-in user's details. On sign-up the new user's token is not stored yet, so that
 * call goes without the user-token interceptor and carries the token itself.
 */
internal class UserApiImpl(
    @UserAuth retrofit: Retrofit,
    @NoAuth noAuthRetrofit: Retrofit,
) : UserApi {

    private val service = retrofit.create(UserService::class.java)
    private val noAuthService = noAuthRetrofit.create(UserService::class.java)

    interface UserService {

        @PATCH("api/v2/me")
        suspend fun updateUser(
            @Body request: UpdateUserDetailsRequest,
            @Header("authorization") authorization: String?,
        ): Response<Unit>
    }

    override suspend fun updateUser(request: UpdateUserDetailsRequest): ApiResponse<Unit> =
        service.updateUser(request, null).invoke { }

    override suspend fun updateUserOnSignUp(accessToken: String, request: UpdateUserDetailsRequest): ApiResponse<Unit> =
        noAuthService.updateUser(request, "Bearer $accessToken").invoke { }
}
