/*
 * Turns a per-quote content-type function into an index-based one by looking up items[index]; an
 * index outside the list throws.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

class ContentTypeOf(
    private val contentType: (UberRideQuote) -> Any?,
    private val items: List<UberRideQuote>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
