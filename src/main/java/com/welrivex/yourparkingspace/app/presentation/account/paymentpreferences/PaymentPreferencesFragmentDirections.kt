/*
 * Supplies navigation directions from the payment preferences screen to adding a payment method.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.welrivex.yourparkingspace.app.R

class PaymentPreferencesFragmentDirections private constructor() {
    companion object {
        /**
         * Returns an action with no arguments, so navigating passes only the action ID.
         */
        fun toAddPaymentMethod(): NavDirections =
            ActionOnlyNavDirections(R.id.toAddPaymentMethod)
    }
}
