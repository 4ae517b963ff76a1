package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

/**
 * Looks up the key of the item at the given index.
 */
class AddExtrasItemsKeyLookup (private val key: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Index must lie within items, or the list access throws. key must accept every element.
        return key(items[index])
    }
}
