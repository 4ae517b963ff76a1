/*
 * Supplies the argument-free navigation directions for the add-payment-card action, built from its
 * navigation resource id.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R

class PaymentEvents {
    companion object {
        fun addCardEvent(): NavDirections = ActionOnlyNavDirections(R.id.action_add_payment_card)
    }
}
