/*
 * Maps a lazy list index to a key by handing the index and the voucher at that index to the key
 * function.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

class ItemKeyLambda(private val key: Function2<Int, Voucher, Any>, private val items: List<Voucher>) : Function1<Int, Any> {
    /**
     * An index outside items fails at items[index] before key runs.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
