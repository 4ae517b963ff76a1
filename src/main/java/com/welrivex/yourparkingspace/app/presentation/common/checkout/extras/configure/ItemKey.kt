/*
 * Turns a per-quote key function into an index-based one through items[index]; an out-of-range
 * index throws.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

class ItemKey(private val key: (UberRideQuote) -> Any, private val items: List<UberRideQuote>) :
    (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
