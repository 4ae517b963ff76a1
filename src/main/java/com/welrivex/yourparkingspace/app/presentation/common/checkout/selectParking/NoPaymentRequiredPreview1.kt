/*
 * A no-argument callback whose invoke returns immediately with no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal object NoPaymentRequiredPreview1 : Function0<Unit> {
  override fun invoke() {
  }
}
