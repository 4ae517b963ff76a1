/*
 * Exposes showBillingFrequencyDialog as a two-Boolean lambda. The upfront and flexible
 * availability flags are passed through in the same order they arrive.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class BillingFrequencyDialogFunction(
    private val viewModel: SelectParkingViewModel,
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(
        isUpfrontAvailable: Boolean,
        isFlexibleAvailable: Boolean,
    ) {
        viewModel.showBillingFrequencyDialog(isUpfrontAvailable, isFlexibleAvailable)
    }
}
