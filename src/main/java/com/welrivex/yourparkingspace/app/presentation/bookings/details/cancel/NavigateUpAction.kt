/*
 * Wraps a navigate-up function as its own callable object, which forwards each call.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

internal class NavigateUpAction(
    private val navigateUp: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        navigateUp()
    }
}
