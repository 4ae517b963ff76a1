/*
 * Declares a suspending feedback form submission whose Result holds only Unit on success, with
 * Failed as its error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.account.api.model.FeedbackFormRequest

interface SubmitAppFeedback {

    object Failed : ErrorType()

    suspend fun execute(form: FeedbackFormRequest): Result<Unit>
}
