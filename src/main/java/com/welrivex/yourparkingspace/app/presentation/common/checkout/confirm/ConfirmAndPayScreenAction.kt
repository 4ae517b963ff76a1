/*
 * Singleton no-argument function whose invocation does nothing and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

internal object ConfirmAndPayScreenAction : () -> Unit {
    override fun invoke() {}
}
