/*
 * Posts a feedback form to the account API on the IO dispatcher and reports only success or
 * failure as a Result<Unit>. A success response gives Result.Success, and anything else is sent
 * down the same exception path as a failed call.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.data.account.api.model.FeedbackFormRequest
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitAppFeedbackImpl(private val accountApi: AccountApi) :
    SubmitAppFeedback {

    override suspend fun execute(form: FeedbackFormRequest): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                when (accountApi.submitAppFeedback(form)) {
                    is ApiResponse.Success -> Result.Success(Unit)
                    // Any non-success response is mapped to the generic error below
                    else -> throw Exception()
                }
            }.getOrElse {
                // Every failure, whether thrown by the API or by the branch above, becomes
                // GenericError, and the cause is dropped without being logged.
                Result.Error(GenericError)
            }
        }
    }
}
