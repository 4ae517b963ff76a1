/*
 * A sealed hierarchy of screen outcomes, so a when over it can be exhaustive. Paid carries
 * purchase and payment details, Expired carries an end date, and Error carries a string resource
 * id.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseDetails
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.util.Date

sealed class ExtendState {
    object Dismissed : ExtendState()

    object Cancelled : ExtendState()

    class Paid(
        val purchase: MppPurchaseDetails,
        val paymentType: PaymentType,
        val cardLast4: String?,
        val cardBrand: String?,
        val amountPaidNow: Double
    ) : ExtendState()

    class Expired(val end: Date) : ExtendState()

    class Error(val stringResId: Int) : ExtendState()
}
