/*
 * Declares user-detail update calls, one given a user token and one without, each returning an
 * ApiResult with no data.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.data.api.model.UpdateUserDetailsRequest

interface UserDetailsService {

    suspend fun updateUserDetails(
        userToken: String,
        request: UpdateUserDetailsRequest
    ): ApiResult<Unit>

    suspend fun updateUserDetailsWithoutToken(
        request: UpdateUserDetailsRequest
    ): ApiResult<Unit>
}
