/*
 * Zero-argument callback that does nothing, for the NoneSelected preview set.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

private object SelectSpaceExtrasPreviewNoneSelectedOnAction : () -> Unit {
    override fun invoke() = Unit
}
