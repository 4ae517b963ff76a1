package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.NavActionIds

/**
 * Directions for navigation.
 */
class ConfirmDirections private constructor() {
    /**
     * A data class, so two directions with the same flag compare equal. The arguments Bundle is
     * rebuilt on every read.
     */
    private data class ToAddPaymentCard(val isLoggedIn: Boolean) : NavDirections {

        override val actionId: Int get() = NavActionIds.toAddPaymentCard

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The destination reads this argument by the key "isLoggedIn", so the key must
                // match the argument name it declares.
                result.putBoolean("isLoggedIn", this.isLoggedIn)
                return result
            }
    }

    companion object {
        /**
         * Action to add a payment card.
         *
         * @param isLoggedIn Whether the user is logged in or not.
         */
        public fun toAddPaymentCard(
            isLoggedIn: Boolean,
        ): NavDirections = ToAddPaymentCard(isLoggedIn)
    }
}
