/*
 * Builds the navigation requests for two actions, one leading to a booking-confirmed destination
 * and one to an add-payment-card destination. Callers use the companion factories, which return
 * private data classes typed only as NavDirections. Each class pairs an action id from R.id with a
 * getter that copies its fields into a new Bundle under fixed string keys. The receiving
 * destination must read those same key names and value kinds, so renaming a key or changing how a
 * value is stored here breaks the other side.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable
import unnamed.R

class AddExtrasDirections {
    /**
     * Holds every argument for the confirmation action. The booking array and the three boolean
     * flags are stored as given, and nullable fields may be null.
     */
    private data class ToBookingConfirmed(
        val bookings: Array<Booking>,
        val bookingType: RentalType,
        val ltBookingDetails: LongTermBookingDetails?,
        val paymentType: PaymentType,
        val hourlyPriceData: HourlyPriceData?,
        val expressUser: ExpressUser?,
        val cardLast4: String,
        val cardBrand: String,
        val isEditing: Boolean,
        val isLoggedIn: Boolean,
        val hasSiteId: Boolean
    ) : NavDirections {
        /**
         * A new Bundle is built on each read of arguments, so later reads reflect the same
         * immutable fields but never share one Bundle instance.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putParcelableArray("bookings", this.bookings)
            // The storage form is chosen at run time from the declared class. Parcelable wins,
            // Serializable is the fallback, and anything else throws UnsupportedOperationException
            // when arguments is read rather than when the object is built. For example, a plain
            // Kotlin enum is Serializable through java.lang.Enum, so it would reach
            // putSerializable.
            if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
                result.putParcelable("bookingType", this.bookingType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
                    throw UnsupportedOperationException(
                        RentalType::class.java.getName().toString() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("bookingType", this.bookingType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
                // The nullable cast lets a null ltBookingDetails be stored as a null value under
                // its key instead of failing.
                result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
                    throw UnsupportedOperationException(
                        LongTermBookingDetails::class.java.getName()
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
                result.putParcelable("paymentType", this.paymentType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
                    throw UnsupportedOperationException(
                        PaymentType::class.java.getName().toString() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("paymentType", this.paymentType as Serializable)
            }
            // Both card strings are non-null here and are stored as they are, without any check on
            // length or format.
            result.putString("cardLast4", this.cardLast4)
            result.putString("cardBrand", this.cardBrand)
            // Same check as for the other typed fields. A null hourlyPriceData passes through the
            // nullable cast and is stored as null.
            if (Parcelable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
                result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
                    throw UnsupportedOperationException(
                        HourlyPriceData::class.java.getName()
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable?)
            }
            // Booleans always have a value, so the receiver gets false rather than a missing key
            // when a flag is unset.
            result.putBoolean("isEditing", this.isEditing)
            result.putBoolean("isLoggedIn", this.isLoggedIn)
            result.putBoolean("hasSiteId", this.hasSiteId)
            if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
                result.putParcelable("expressUser", this.expressUser as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
                    throw UnsupportedOperationException(
                        ExpressUser::class.java.getName().toString() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("expressUser", this.expressUser as Serializable?)
            }
            return result
        }

        /**
         * This id must match an action in the navigation graph that leaves the current
         * destination, or navigating with these directions fails.
         */
        override val actionId: Int get() {
            return R.id.toBookingConfirmed
        }
    }

    /**
     * Carries only the login flag, under the same "isLoggedIn" key used by the confirmation
     * action.
     */
    private data class ToAddPaymentCard(val isLoggedIn: Boolean) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isLoggedIn", this.isLoggedIn)
            return result
        }

        override val actionId: Int get() {
            return R.id.toAddPaymentCard
        }
    }

    companion object {
        /**
         * Returning the interface type keeps the private classes out of callers' code, so they
         * depend only on NavDirections.
         */
        fun toAddPaymentCard(isLoggedIn: Boolean): NavDirections {
            return ToAddPaymentCard(isLoggedIn)
        }

        fun toBookingConfirmed(
            bookings: Array<Booking>,
            bookingType: RentalType,
            ltBookingDetails: LongTermBookingDetails?,
            paymentType: PaymentType,
            hourlyPriceData: HourlyPriceData?,
            expressUser: ExpressUser?,
            cardLast4: String,
            cardBrand: String,
            isEditing: Boolean,
            isLoggedIn: Boolean,
            hasSiteId: Boolean
        ): NavDirections {
            // Arguments are passed by position. Swapping cardLast4 with cardBrand, or any two of
            // the booleans, would still compile and silently put values under the wrong keys.
            return ToBookingConfirmed(
                bookings,
                bookingType,
                ltBookingDetails,
                paymentType,
                hourlyPriceData,
                expressUser,
                cardLast4, cardBrand, isEditing, isLoggedIn, hasSiteId
            )
        }
    }
}
