/*
 * Supplies the navigation action from the confirm-and-pay extras screen to the add-payment-card
 * destination.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R

class ConfirmAndPayExtrasFragmentDirections private constructor() {
    data class ToAddPaymentCard(
        val isLoggedIn: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.toAddPaymentCard

        /**
         * The getter builds a new Bundle on each access. It carries isLoggedIn under its own name
         * as the only argument.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isLoggedIn", this.isLoggedIn)
                return result
            }
    }

    companion object {
        fun toAddPaymentCard(isLoggedIn: Boolean): NavDirections = ToAddPaymentCard(isLoggedIn)
    }
}
