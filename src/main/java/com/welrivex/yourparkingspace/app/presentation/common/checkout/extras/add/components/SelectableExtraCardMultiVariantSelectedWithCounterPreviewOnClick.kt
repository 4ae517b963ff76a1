/*
 * Singleton no-argument function object; calling it runs an empty body and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

object SelectableExtraCardMultiVariantSelectedWithCounterPreviewOnClick : () -> Unit {
    override fun invoke() {}
}
