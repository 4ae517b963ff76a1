package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User

/** Loads the current user after a successful Google Pay payment. */
internal class GooglePayUserLoader(private val viewModel: MppCheckoutViewModel) {
    /**
     * Returns the use case's Result as is; failures are not handled here.
     */
    suspend operator fun invoke(): Result<User> = viewModel.userUseCase.execute()
}
