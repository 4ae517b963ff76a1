/*
 * File-private callback that takes a PaymentMethod, ignores it, and does nothing when invoked.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

private object ConfirmAndPayScreenLtPreviewPaymentMethodCallback : (PaymentMethod) -> Unit {
    override fun invoke(it: PaymentMethod) {}
}
