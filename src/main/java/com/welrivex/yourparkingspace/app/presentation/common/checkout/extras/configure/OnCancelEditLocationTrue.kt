/*
 * No-argument callback that calls the cancel-edit-location handler with isPickup set to true.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

internal class OnCancelEditLocationTrue(
    private val onCancelEditLocation: (isPickup: Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() = onCancelEditLocation(true)
}
