/*
 * Singleton no-argument function object whose invoke runs an empty body and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

object SelectableExtraCardMultiVariantSelectedWithCounterWithStyleDefinedPreviewOnClick : () -> Unit {
	override fun invoke() {}
}
