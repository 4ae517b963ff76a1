/*
 * Routes a barrier tap to one of two callbacks. Enabled barriers send their deviceId to the open
 * handler, and disabled ones call the disabled-click handler.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

internal class BarrierClickAction(
    private val enabled: Boolean,
    private val onOpenBarrierClick: (Int) -> Unit,
    private val barrier: Barrier,
    private val onDisabledBarrierClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // enabled is fixed when the object is built.
        if (enabled) {
            onOpenBarrierClick(barrier.deviceId)
        } else {
            onDisabledBarrierClick()
        }
    }
}
