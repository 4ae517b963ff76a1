/*
 * Turns a relative move of the voucher at index into an absolute move. For example, index 3 with
 * offset -1 calls onMoveVoucher(3, 2).
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

internal class MoveVoucherByOffsetLambda(
    private val onMoveVoucher: (Int, Int) -> Unit,
    private val index: Int,
) : Function1<Int, Unit> {
    override fun invoke(offset: Int): Unit = onMoveVoucher(index, index + offset)
}
