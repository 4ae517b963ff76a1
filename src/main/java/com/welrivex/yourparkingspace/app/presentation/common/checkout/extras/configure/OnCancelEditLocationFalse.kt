/*
 * No-argument callback that calls the cancel-edit-location handler with isPickup set to false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

internal class OnCancelEditLocationFalse(
    private val onCancelEditLocation: (isPickup: Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() = onCancelEditLocation(false)
}
