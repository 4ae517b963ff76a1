/*
 * Binds one ride quote to the select action, so invoking it with no arguments selects that quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

internal class SelectRide(
    private val selectRideAction: (UberRideQuote) -> Unit,
    private val ride: UberRideQuote
) : Function0<Unit> {
    override fun invoke() = selectRideAction(ride)
}
