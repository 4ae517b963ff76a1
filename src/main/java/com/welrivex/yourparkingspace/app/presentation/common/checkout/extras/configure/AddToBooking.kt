/*
 * Binds one Uber ride configuration to an add-to-booking action, so invoking it with no arguments
 * passes that configuration on.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration

internal class AddToBooking(
    private val addToBookingAction: (config: ProductConfiguration.UberRideConfiguration) -> Unit,
    private val config: ProductConfiguration.UberRideConfiguration
) : Function0<Unit> {
    override fun invoke() = addToBookingAction(config)
}
