/*
 * Forwards each edit of the referral-code text to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

internal class UpdateReferralCodeAction(private val viewModel: MyReferralCodesViewModel) : (String) -> Unit {
    override fun invoke(code: String): Unit = viewModel.updateReferralCode(code)
}
