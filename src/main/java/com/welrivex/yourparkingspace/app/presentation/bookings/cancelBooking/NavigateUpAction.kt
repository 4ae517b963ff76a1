/*
 * Adapts a navigate-up callback into a function object that simply calls it.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

private class NavigateUpAction(
    private val navigateUp: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateUp()
    }

}
