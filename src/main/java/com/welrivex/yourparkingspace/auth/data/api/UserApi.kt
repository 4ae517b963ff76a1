/*
 * Declares suspend calls that update user details, each returning an ApiResponse and declaring
 * IOException; updateUserOnSignUp also takes an explicit access token.
 */
package com.welrivex.yourparkingspace.auth.data.api

import com.welrivex.yourparkingspace.auth.data.api.model.UpdateUserDetailsRequest
import com.welrivex.yourparkingspace.common.api.ApiResponse

import java.io.IOException

interface UserApi {

    @Throws(IOException::class)
    suspend fun updateUser(request: UpdateUserDetailsRequest): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun updateUserOnSignUp(
        accessToken: String,
        request: UpdateUserDetailsRequest
    ): ApiResponse<Unit>
}
