/*
 * Loads the user through the view model's getUser use case and returns its Result unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User

internal class OnGooglePaySuccessUser(
    private val viewModel: MppCheckoutViewModel,
) {

    suspend operator fun invoke(): Result<User> = viewModel.getUser.execute()
}
