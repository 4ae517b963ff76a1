/*
 * Adapts showParkNowDurationDialog into an (Int) -> Unit callback, so each invoke passes its
 * session count unchanged to the held view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ParkNowDurationDialogRef(
    private val receiver: SelectParkingViewModel,
) : (Int) -> Unit {
    fun invokeShowParkNowDurationDialog(sessions: Int) {
        receiver.showParkNowDurationDialog(sessions)
    }

    override fun invoke(sessions: Int) {
        invokeShowParkNowDurationDialog(sessions)
    }
}
