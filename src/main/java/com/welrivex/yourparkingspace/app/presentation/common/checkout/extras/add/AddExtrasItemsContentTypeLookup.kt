package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

/**
 * Looks up the content type of the item at the given index.
 */
class AddExtrasItemsContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index must lie within items. Null elements reach contentType unchanged.
        return contentType(items[index])
    }
}
