/*
 * Builds the navigation actions that leave the confirm-and-pay screen: one to the add-payment-card
 * destination, carrying a login flag, and one to the booking confirmation destination, carrying
 * the bookings and payment details. Each action is a NavDirections whose action id selects the
 * destination and whose Bundle carries the arguments. Callers get the actions through the
 * companion factory functions and hand them to a navigation controller. The Bundle keys must stay
 * the same as the argument names the destination reads.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.PaymentType

/**
 * The private constructor means the class itself is never instantiated; only its nested action
 * classes and companion factories are used.
 */
class ConfirmAndPayFragmentDirections private constructor() {
    data class ToAddPaymentCard(
        val isLoggedIn: Boolean
    ) : NavDirections {
        override fun getActionId() = R.id.toAddPaymentCard

        /**
         * A fresh Bundle is built on every call, so changing the returned Bundle does not affect
         * later calls.
         */
        override fun getArguments() = Bundle().apply {
            putBoolean("isLoggedIn", isLoggedIn)
        }
    }

    /**
     * Because bookings is an Array, the generated equals and hashCode compare the array by
     * identity, not by its elements.
     */
    data class ToBookingConfirmed(
        val bookings: Array<Booking>,
        val bookingType: RentalType,
        val ltBookingDetails: LongTermBookingDetails?,
        val paymentType: PaymentType,
        val hourlyPriceData: BookingConfirmationFragment.HourlyPriceData?,
        val expressUser: ExpressUser?,
        val cardLast4: String = "",
        val cardBrand: String = "",
        val isEditing: Boolean = false,
        val isLoggedIn: Boolean = true,
        val hasSiteId: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.toBookingConfirmed

        override fun getArguments() = Bundle().apply {
            putParcelableArray("bookings", bookings)
            // The check is made on the declared class at runtime: Parcelable is tried first, then
            // Serializable, and any other type throws when the arguments are built, not when the
            // action is created. Enum types land in the Serializable branch, since every Java enum
            // is Serializable.
            if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
                putParcelable("bookingType", bookingType as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
                putSerializable("bookingType", bookingType as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(RentalType::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            // The cast is to a nullable type, so a null ltBookingDetails is stored as a null value
            // under its key instead of failing the cast.
            if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
                putParcelable("ltBookingDetails", ltBookingDetails as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
                putSerializable("ltBookingDetails", ltBookingDetails as java.io.Serializable?)
            } else {
                throw UnsupportedOperationException(LongTermBookingDetails::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
                putParcelable("paymentType", paymentType as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
                putSerializable("paymentType", paymentType as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(PaymentType::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            // Card details default to empty strings and are stored even when empty, so the key is
            // always present in the Bundle.
            putString("cardLast4", cardLast4)
            putString("cardBrand", cardBrand)
            // hourlyPriceData is nullable like ltBookingDetails, and a null value is written under
            // its key in the same way.
            if (Parcelable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
                putParcelable("hourlyPriceData", hourlyPriceData as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
                putSerializable("hourlyPriceData", hourlyPriceData as java.io.Serializable?)
            } else {
                throw UnsupportedOperationException(BookingConfirmationFragment.HourlyPriceData::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            putBoolean("isEditing", isEditing)
            putBoolean("isLoggedIn", isLoggedIn)
            putBoolean("hasSiteId", hasSiteId)
            // expressUser may be null, for example when no express user is passed, and it goes
            // through the same Parcelable-then-Serializable selection.
            if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
                putParcelable("expressUser", expressUser as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
                putSerializable("expressUser", expressUser as java.io.Serializable?)
            } else {
                throw UnsupportedOperationException(ExpressUser::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
        }
    }

    companion object {
        /**
         * The return type is NavDirections, so callers depend only on the action id and arguments,
         * not on the concrete class.
         */
        fun toAddPaymentCard(
            isLoggedIn: Boolean
        ): NavDirections = ToAddPaymentCard(isLoggedIn)

        /**
         * The defaults here repeat those of ToBookingConfirmed, and the arguments are passed by
         * position, so this list must stay in the constructor's order.
         */
        fun toBookingConfirmed(
            bookings: Array<Booking>,
            bookingType: RentalType,
            ltBookingDetails: LongTermBookingDetails?,
            paymentType: PaymentType,
            hourlyPriceData: BookingConfirmationFragment.HourlyPriceData?,
            expressUser: ExpressUser?,
            cardLast4: String = "",
            cardBrand: String = "",
            isEditing: Boolean = false,
            isLoggedIn: Boolean = true,
            hasSiteId: Boolean = false
        ): NavDirections = ToBookingConfirmed(
                bookings,
                bookingType,
                ltBookingDetails,
                paymentType,
                hourlyPriceData,
                expressUser,
                cardLast4,
                cardBrand,
                isEditing,
                isLoggedIn,
                hasSiteId
        )
    }
}
