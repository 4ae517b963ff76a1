package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState

@JvmInline
internal value class LoginStatusObserver(private val viewModel: SelectParkingViewModel) {
    suspend fun onLoginStatus(isLoggedIn: Boolean) {
        viewModel._loading.emit(true)

        // Logged out: clears vehicles and promo codes and restores the default express user.
        if (!isLoggedIn) {
            viewModel._vehicles.emit(listOf())
            viewModel._expressUser.emit(value = viewModel.defaultExpressUser)
            viewModel._promoCodeState.emit(FullPromoCodeState())
        } else {
            viewModel.fetchVehicles()

            viewModel.loggedInUser = viewModel.fetchUser()

            // The express user is cleared and vouchers reloaded only when one was set; otherwise
            // the promo state stays as it is.
            if (viewModel._expressUser.value != null) {
                viewModel._expressUser.emit(null)

                // Reload vouchers after clearing the express user
                val shortTermVouchers = viewModel.getShortTermVouchers()
                val longTermVouchers = viewModel.getLongTermVouchers()
                // Prefers the first short-term voucher and falls back to long-term; null when both
                // lists are empty.
                val recommendedPromoCode = (shortTermVouchers.firstOrNull() ?: longTermVouchers.firstOrNull())

                viewModel._promoCodeState.emit(
                    FullPromoCodeState(
                        shortTermPromoCodes = shortTermVouchers,
                        longTermPromoCodes = longTermVouchers,
                        recommendedPromoCode = recommendedPromoCode,
                    )
                )
            }
        }

        viewModel._loading.emit(false)
    }
}
