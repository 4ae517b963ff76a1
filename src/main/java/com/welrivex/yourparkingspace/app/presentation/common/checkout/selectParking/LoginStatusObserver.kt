/*
 * Brings vehicles, user and voucher state in line with a login change. loadingState is set true at
 * the start and false once every fetch below has finished.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState

@JvmInline
internal value class LoginStatusObserver(private val viewModel: SelectParkingViewModel) {
    suspend fun onLoginStatus(isLoggedIn: Boolean) {
        viewModel.loadingState.emit(true)

        // When logged out, the vehicles are emptied, userState is set from viewModel.user and the
        // promo state is reset to an empty FullPromoCodeState.
        if (!isLoggedIn) {
            viewModel.vehicles.emit(listOf())
            viewModel.userState.emit(value = viewModel.user)
            viewModel.promoCodeState.emit(FullPromoCodeState())
        } else {
            viewModel.fetchVehicles()

            viewModel.currentUser = viewModel.fetchUser()

            // Vouchers are reloaded only when userState held a user before login; otherwise the
            // existing promo state is kept.
            if (viewModel.userState.value != null) {
                viewModel.userState.emit(null)

                // Reload vouchers after clearing the express user
                val shortTermVouchers = viewModel.loadShortTermVouchers()
                val longTermVouchers = viewModel.getLongTermVouchers()
                // Short-term vouchers take precedence: with short-term [A] and long-term [B], A is
                // preselected; with both lists empty, none is.
                val recommendedPromoCode = (shortTermVouchers.firstOrNull() ?: longTermVouchers.firstOrNull())

                viewModel.promoCodeState.emit(
                    FullPromoCodeState(
                        shortTermVouchers = shortTermVouchers,
                        longTermVouchers = longTermVouchers,
                        selectedVoucher = recommendedPromoCode,
                    )
                )
            }
        }

        viewModel.loadingState.emit(false)
    }
}
