/*
 * Retry callback that asks the view model to fetch the user's vouchers again.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

internal class FetchUserVouchersAction(private val viewModel: MyReferralCodesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.fetchUserVouchers()
    }
}
