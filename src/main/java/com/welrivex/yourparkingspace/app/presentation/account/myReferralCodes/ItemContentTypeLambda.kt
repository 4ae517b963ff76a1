package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

class ItemContentTypeLambda(private val items: List<Voucher>) : Function1<Int, Any?> {
    // Items carry no content type; the lookup only touches the item
    override fun invoke(index: Int): Any? {
        // This lookup still throws for an index outside items, even though the result is always
        // null.
        items[index]
        return null
    }
}
