/*
 * Forwards each entered text to the location text handler, with isPickup fixed to false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

internal class OnLocationTextChangeFalse(
    private val onLocationTextChange: (isPickup: Boolean, enteredText: String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(enteredText: String) = onLocationTextChange(false, enteredText)
}
