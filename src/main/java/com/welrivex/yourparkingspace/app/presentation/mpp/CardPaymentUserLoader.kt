package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User

/** Loads the current user via userUseCase.execute() when paying with a card. */
internal class CardPaymentUserLoader(private val viewModel: MppCheckoutViewModel) {
    /**
     * Same call as the Google Pay loader; the Result is passed through unchanged.
     */
    suspend operator fun invoke(): Result<User> = viewModel.userUseCase.execute()
}
