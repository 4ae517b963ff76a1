/*
 * Function object that forwards the marketing consent flag, true or false alike and unchanged, to
 * the view model's updateExpressUserMarketingConsent.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class UpdateExpressUserMarketingConsent43(private val viewModel: SelectParkingViewModel) : (Boolean) -> Unit {
  override fun invoke(marketingConsent: Boolean) {
    this.viewModel.updateExpressUserMarketingConsent(marketingConsent)
  }
}
