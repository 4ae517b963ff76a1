/*
 * Private object implementing () -> Unit with an empty invoke body.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

private object ConfirmAndPayScreenLtPreviewAction9 : () -> Unit {
    override fun invoke() {}
}
