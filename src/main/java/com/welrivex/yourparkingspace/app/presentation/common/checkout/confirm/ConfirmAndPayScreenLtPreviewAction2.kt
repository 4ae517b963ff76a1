/*
 * File-private no-argument function object whose invoke body is empty.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

private object ConfirmAndPayScreenLtPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
