/*
 * A callback taking a PaymentMethod; invoke ignores the argument and does nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

internal object GooglePayPreview2 : Function1<PaymentMethod, Unit> {
  override fun invoke(method: PaymentMethod) {
  }
}
