/*
 * Passes each Boolean it is invoked with to viewModel.loginStatus through post.
 */
package com.welrivex.yourparkingspace.app.presentation.account

class ErrorEvent(private val viewModel: AccountViewModel) {

    suspend fun invoke(value: Boolean) {
        viewModel.loginStatus.post(value)
    }

}
