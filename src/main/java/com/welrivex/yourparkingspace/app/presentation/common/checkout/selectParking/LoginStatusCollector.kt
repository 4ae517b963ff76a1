/*
 * Reloads user-dependent checkout data for a login status, between loadingState true and false
 * emissions. When logged out, it clears vehicles, republishes the view model's user and resets
 * promo codes. When logged in, it fetches vehicles and the current user, then loads vouchers only
 * when userState holds a value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState

internal class LoginStatusCollector(
    private val viewModel: SelectParkingViewModel,
) {
    suspend operator fun invoke(isLoggedIn: Boolean) {
        // loadingState is reset to false at the end only if none of the calls in between throws.
        viewModel.loadingState.emit(true)

        if (!isLoggedIn) {
            viewModel.vehicles.emit(emptyList())
            viewModel.userState.emit(viewModel.user)
            viewModel.promoCodeState.emit(FullPromoCodeState())
        } else {
            viewModel.fetchVehicles()
            viewModel.currentUser = viewModel.fetchUser()
            // If userState is already null, promo codes and the express code are left as they
            // were.
            if (viewModel.userState.value != null) {
                viewModel.userState.emit(null)
                val vouchers = viewModel.loadShortTermVouchers()
                val expressVouchers = viewModel.getLongTermVouchers()

                viewModel.promoCodeState.emit(
                    FullPromoCodeState(
                        shortTermVouchers = vouchers,
                        longTermVouchers = expressVouchers,
                        selectedVoucher = vouchers.firstOrNull() ?: expressVouchers.firstOrNull()
                    )
                )
                viewModel.clearExpressPromoCode()
            }
        }

        viewModel.loadingState.emit(false)
    }
}
