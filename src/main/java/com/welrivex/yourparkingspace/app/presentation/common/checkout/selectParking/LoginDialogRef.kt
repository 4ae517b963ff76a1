/*
 * Adapts the view model's showLoginDialog to a no-argument callback that adds no logic of its own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

private class LoginDialogRef(
    private val viewModel: SelectParkingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showLoginDialog()
    }
}
