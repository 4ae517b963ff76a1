/*
 * File-private action singleton; invoke executes nothing and simply returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

private object ConfirmAndPayScreenPreviewAction7 : () -> Unit {
    override fun invoke() {}
}
