/*
 * Adapts showServiceFeeDialog to a (Boolean) -> Unit lambda. The isPriorityRankingDialog flag is
 * passed straight through to choose how the view model is called.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ServiceFeeDialogFunction(
    private val viewModel: SelectParkingViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(isPriorityRankingDialog: Boolean) {
        viewModel.showServiceFeeDialog(isPriorityRankingDialog)
    }
}
