/*
 * Navigation options that pop the back stack up to the popDestination argument, leaving that
 * destination in place.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.navigation.NavOptionsBuilder

private class PopUpToArgsOptions(private val fragment: EditBookingFragment) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(fragment.args.popDestination) {}
    }
}
