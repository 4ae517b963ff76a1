/*
 * Fetches the account user with the view model's getUser use case and hands back its Result as it
 * is.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.User

internal class PayWithCardUser(
    private val viewModel: MppCheckoutViewModel,
) {

    suspend operator fun invoke(): Result<User> = viewModel.getUser.execute()
}
