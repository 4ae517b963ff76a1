/*
 * Reacts to a login change while loading is shown. It first sets up payment methods. If logged
 * out, it clears vehicles and restores the default express user; if logged in, it fetches vehicles
 * and clears the express user.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

internal class ObserveLoginStatusFlow(
    private val viewModel: MppCheckoutViewModel,
) {

    suspend operator fun invoke(isLoggedIn: Boolean) {
        viewModel._loading.emit(true)
        viewModel.setupPaymentMethods(isLoggedIn)
        if (!isLoggedIn) {
            viewModel._vehicles.emit(emptyList())
            viewModel._expressUser.emit(viewModel.defaultExpressUser)
        } else {
            viewModel.fetchVehicles()
            viewModel._expressUser.emit(null)
        }
        viewModel._loading.emit(false)
    }
}
