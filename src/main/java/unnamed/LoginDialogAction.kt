/*
 * Exposes showLoginDialog as a () -> Unit lambda; every invoke calls the held view model once.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class LoginDialogAction(
    private val viewModel: SelectParkingViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showLoginDialog()
    }
}
