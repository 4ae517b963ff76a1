/*
 * Singleton callback that accepts a Boolean, ignores it, and does nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

internal object ConfirmAndPayScreenBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
