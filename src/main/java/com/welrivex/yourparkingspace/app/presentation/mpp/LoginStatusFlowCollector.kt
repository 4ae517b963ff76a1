package com.welrivex.yourparkingspace.app.presentation.mpp

/** Emits processing state, sets up payment methods, vehicles and user for the given login status. */
internal class LoginStatusFlowCollector(private val viewModel: MppCheckoutViewModel) {
    suspend operator fun invoke(status: Boolean) {
        viewModel.processingState.emit(true)
        viewModel.runSetupPaymentMethods(status)
        // Logged out gets no vehicles and the empty user; logged in fetches vehicles and clears
        // the user to null.
        if (!status) {
            viewModel.vehicleListState.emit(emptyList())
            viewModel.userState.emit(viewModel.emptyUser)
        } else {
            viewModel.runFetchVehicles()
            viewModel.userState.emit(null)
        }
        viewModel.processingState.emit(false)
    }
}
