/*
 * Suspend step that clears the loading flag by emitting false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

class ResetLoadingCoroutine(val viewModel: ConfirmAndPayViewModel) {
    suspend operator fun invoke() {
        viewModel.loading.emit(false)
    }

}
