/*
 * Holds barrier control state in one of two shapes, a single barrier or separate entry and exit
 * barrier lists, each with an optional phone number and an opening animation that defaults to ten
 * seconds.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

sealed class BarrierControl {
    data class SingleBarrier(
        val barrier: Barrier,
        val phoneNumber: String?,
        val openingAnimationDurationMillis: Int = 10_000,
        val opening: Boolean = false,
        val enabled: Boolean = false
    ) : BarrierControl()

    /**
     * The fields besides the two lists match SingleBarrier, and by default the control is neither
     * enabled nor opening.
     */
    data class MultipleBarriers(
        val entryBarriers: List<Barrier>,
        val exitBarriers: List<Barrier>,
        val phoneNumber: String?,
        val openingAnimationDurationMillis: Int = 10_000,
        val opening: Boolean = false,
        val enabled: Boolean = false
    ) : BarrierControl()
}
