/*
 * No-argument callback that calls the edit-location handler with isPickup false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

internal class OnEditLocationFalse(
    private val onEditLocation: (isPickup: Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() = onEditLocation(false)
}
