/*
 * Singleton no-argument function object whose invoke has an empty body and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

object SelectableExtraCardMultiVariantSelectedPreviewOnClick : () -> Unit {
    override fun invoke() {}
}
