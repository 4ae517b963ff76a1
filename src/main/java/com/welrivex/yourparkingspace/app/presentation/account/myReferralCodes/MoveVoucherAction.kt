/*
 * Forwards a voucher move from one list position to another to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

internal class MoveVoucherAction(private val viewModel: MyReferralCodesViewModel) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int): Unit = viewModel.moveVoucher(from, to)
}
