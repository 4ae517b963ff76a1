/*
 * Packages the arguments of one navigation action into a Bundle that the destination reads back by
 * key. Callers go through the companion's factory functions. One returns an action that carries no
 * arguments. The other fills in defaults and returns the data class, whose arguments getter writes
 * each field under a key matching its property name. For the model-typed fields, the getter checks
 * at runtime whether the declared class is Parcelable or Serializable and stores the value that
 * way. The private constructor leaves the outer class usable only as a namespace.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable
import unnamed.ActionIds

class BookingConfirmationDirections private constructor() {
    data class ToUpdateBookingConfirmation(
        val bookings: Array<Booking>,
        val bookingType: RentalType,
        val paymentType: PaymentType,
        val hourlyPriceData: HourlyPriceData,
        val cardLast4: String,
        val cardBrand: String,
        val isEditing: Boolean,
        val hasSiteId: Boolean,
        val ltBookingDetails: LongTermBookingDetails?,
        val expressUser: ExpressUser?
    ) : NavDirections {
        /**
         * The navigation controller uses this id to pick the action, so it must match the action
         * declared for the destination.
         */
        override val actionId: Int = ActionIds.toUpdateBookingConfirmation

        /**
         * A fresh Bundle is built on every read, so changing a returned Bundle never affects this
         * object or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putParcelableArray takes a Parcelable array, so this only compiles while Booking
                // is a Parcelable type.
                result.putParcelableArray("bookings", this.bookings)
                // Parcelable is tested first, so a type that implements both interfaces is stored
                // as Parcelable. The check runs on the declared class, not the runtime class of
                // the value.
                if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
                    result.putParcelable("bookingType", this.bookingType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
                    result.putSerializable("bookingType", this.bookingType as Serializable)
                } else {
                    // Java enums implement Serializable, so an enum type passes the second branch.
                    // Only a type that is neither makes reading arguments throw, and that happens
                    // here rather than when the object is built.
                    throw UnsupportedOperationException(RentalType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
                    result.putParcelable("paymentType", this.paymentType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
                    result.putSerializable("paymentType", this.paymentType as Serializable)
                } else {
                    throw UnsupportedOperationException(PaymentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("cardLast4", this.cardLast4)
                result.putString("cardBrand", this.cardBrand)
                if (Parcelable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
                    result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HourlyPriceData::class.java)) {
                    result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable)
                } else {
                    throw UnsupportedOperationException(HourlyPriceData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isEditing", this.isEditing)
                result.putBoolean("hasSiteId", this.hasSiteId)
                // The nullable fields have no else branch, so a type that is neither Parcelable
                // nor Serializable just leaves the key out instead of throwing. A null value is
                // still written under the key when the type matches.
                if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
                    result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
                    result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
                    result.putParcelable("expressUser", this.expressUser as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
                    result.putSerializable("expressUser", this.expressUser as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries an empty argument Bundle, so the destination receives no
         * arguments.
         */
        fun createDefault(
        ): NavDirections = ActionOnlyNavDirections(ActionIds.defaultAction)

        /**
         * Only the first four arguments are required. For example, create(bookings, type, payment,
         * price) gives empty card strings, isEditing and hasSiteId set to true, and null long-term
         * details and express user.
         */
        fun create(
            bookings: Array<Booking>,
            bookingType: RentalType,
            paymentType: PaymentType,
            hourlyPriceData: HourlyPriceData,
            cardLast4: String = "",
            cardBrand: String = "",
            isEditing: Boolean = true,
            hasSiteId: Boolean = true,
            ltBookingDetails: LongTermBookingDetails? = null,
            expressUser: ExpressUser? = null
        ): NavDirections = ToUpdateBookingConfirmation(bookings, bookingType, paymentType,
                hourlyPriceData, cardLast4, cardBrand, isEditing, hasSiteId, ltBookingDetails,
                expressUser)
    }
}
