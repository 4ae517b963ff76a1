package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState

internal class LoginStatusCollector(
    private val viewModel: SelectParkingViewModel,
) {
    suspend operator fun invoke(isLoggedIn: Boolean) {
        // loadingFlow is reset to false at the end only if none of the calls in between throws.
        viewModel.loadingFlow.emit(true)

        if (!isLoggedIn) {
            viewModel.userVouchersFlow.emit(emptyList())
            viewModel.userState.emit(viewModel.user)
            viewModel.cashlessQuotesState.emit(FullPromoCodeState())
        } else {
            viewModel.refreshForLogin()
            viewModel.setCurrentUser(viewModel.getUser())
            // Vouchers are reloaded only when a user was already held in userState, and that state
            // is cleared to null first.
            if (viewModel.userState.value != null) {
                viewModel.userState.emit(null)
                val vouchers = viewModel.loadVouchers()
                val expressVouchers = viewModel.fetchPreBookPrices()

                viewModel.cashlessQuotesState.emit(
                    FullPromoCodeState(
                        vouchers = vouchers,
                        expressVouchers = expressVouchers,
                        selectedVoucher = vouchers.firstOrNull() ?: expressVouchers.firstOrNull()
                    )
                )
                viewModel.resetPromoState()
            }
        }

        viewModel.loadingFlow.emit(false)
    }
}
