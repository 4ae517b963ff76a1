/*
 * Forwards a request to submit the entered referral code to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

internal class SubmitReferralCodeAction(private val viewModel: MyReferralCodesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.submitReferralCode()
    }
}
