/*
 * Zero-argument callback that does nothing, for the WithSelected preview set.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

private object SelectSpaceExtrasPreviewWithSelectedOnDismiss : () -> Unit {
    override fun invoke() = Unit
}
