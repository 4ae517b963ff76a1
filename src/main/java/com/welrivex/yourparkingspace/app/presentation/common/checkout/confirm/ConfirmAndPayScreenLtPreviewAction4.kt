/*
 * Private singleton of type () -> Unit; invoking it performs no work.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

private object ConfirmAndPayScreenLtPreviewAction4 : () -> Unit {
    override fun invoke() {}
}
