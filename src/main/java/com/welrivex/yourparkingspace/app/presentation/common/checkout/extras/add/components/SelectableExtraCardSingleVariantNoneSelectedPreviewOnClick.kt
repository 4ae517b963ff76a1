/*
 * Singleton no-argument function object whose invoke does nothing and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

object SelectableExtraCardSingleVariantNoneSelectedPreviewOnClick : () -> Unit {
    override fun invoke() {}
}
