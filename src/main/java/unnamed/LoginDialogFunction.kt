/*
 * Turns the view model's showLoginDialog into a storable Function0; invoking it makes one call.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class LoginDialogFunction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showLoginDialog()
    }
}
