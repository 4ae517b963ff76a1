/*
 * Adapts showLoginDialog into a no-argument callback, so every invoke forwards one call to the
 * view model.
 */
package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel

class ShowLoginDialogRef(
    private val receiver: SelectParkingViewModel,
) : () -> Unit {
    fun invokeShowLoginDialog() {
        receiver.showLoginDialog()
    }

    override fun invoke() {
        invokeShowLoginDialog()
    }
}
