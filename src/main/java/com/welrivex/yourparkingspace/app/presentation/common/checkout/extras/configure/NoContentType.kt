/*
 * Content-type function that returns null for every ride quote it receives.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

object NoContentType : Function1<UberRideQuote, Nothing?> {
    override fun invoke(ride: UberRideQuote) = null
}
