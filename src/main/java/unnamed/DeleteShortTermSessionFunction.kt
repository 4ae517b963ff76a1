/*
 * Adapts deleteShortTermSession to an (Int) -> Unit lambda. The index passes through untouched, so
 * any range checking is left to the view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class DeleteShortTermSessionFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.deleteShortTermSession(index)
    }
}
