/*
 * Asks the view model to apply the current voucher order after the vouchers have been rearranged.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

internal class UpdateVoucherOrderAction(private val viewModel: MyReferralCodesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateVoucherOrder()
    }
}
