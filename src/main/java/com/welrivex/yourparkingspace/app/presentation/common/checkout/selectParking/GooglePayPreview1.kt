/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal object GooglePayPreview1 : Function0<Unit> {
  override fun invoke() {
  }
}
