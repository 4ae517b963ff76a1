/*
 * Content-type function returning null for every item, whatever it receives.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

object AddExtrasItemsNullContentType: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
