/*
 * Builds the navigation actions that leave the booking detail screen. Each companion factory wraps
 * its arguments in one of the data classes below, and each class implements NavDirections by
 * pairing a fixed action id with a Bundle. The navigation controller reads actionId to find the
 * action and passes arguments to the destination, so every bundle key here must match the key the
 * destination reads. For each object-typed argument, the bundle uses the Parcelable form if the
 * declared class implements Parcelable, falls back to Serializable, and otherwise throws. The
 * classes hold no shared or mutable state, and arguments is a getter, so each read builds a new
 * Bundle.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; callers use only the companion
 * factories, which return the NavDirections interface rather than the concrete class.
 */
class BookingDetailFragmentDirections private constructor() {
    companion object {
        /**
         * The defaults here match the defaults on ToEditBooking, so leaving an argument out gives
         * the same value whether the caller uses this factory or builds the class directly. For
         * example, no booking, no anprVrn and honesty mode off.
         */
        fun toEditBooking(
            spaceDetails: SpaceDetails,
            rentalDetails: RentalDetails,
            popDestination: Int,
            booking: Booking? = null,
            anprVrn: String? = null,
            isHonestyMode: Boolean = false,
        ): NavDirections = ToEditBooking(spaceDetails, rentalDetails, popDestination, booking, anprVrn, isHonestyMode)

        /**
         * All three strings are nullable and are passed through unchanged, so a caller with no
         * barcode or QR code can pass null for either.
         */
        fun toAccessInformation(
            postBookingInfo: String?,
            barcode: String?,
            qrCode: String?,
        ): NavDirections = ToAccessInformation(postBookingInfo, barcode, qrCode)

        /**
         * hideNoticeBanner defaults to true, so a caller must pass false explicitly to show the
         * banner on the destination.
         */
        fun toSpaceInformation(
            spaceDetails: SpaceDetails,
            hideNoticeBanner: Boolean = true,
        ): NavDirections = ToSpaceInformation(spaceDetails, hideNoticeBanner)

        fun toReviews(
            spaceDetails: SpaceDetails,
        ): NavDirections = ToReviews(spaceDetails)

        fun toAccessHours(
            spaceDetails: SpaceDetails,
        ): NavDirections = ToAccessHours(spaceDetails)

        fun toBasicBottomSheet(
            params: BasicBottomSheetFragment.BasicBottomSheetParams,
        ): NavDirections = ToBasicBottomSheet(params)

        /**
         * The options array is stored as given, not copied, so changing it after this call changes
         * what the bundle holds when arguments is read.
         */
        fun toSelectOption(
            options: Array<SelectionOption>,
            type: SelectOptionDialog.Type,
            popToDestinationId: Int,
        ): NavDirections = ToSelectOption(
            options,
            type,
            popToDestinationId,
        )

        fun toPriceAndChargeTimes(
            operator: String,
            spaceTitle: String,
            tariff: MppTariff,
        ): NavDirections = ToPriceAndChargeTimes(operator, spaceTitle, tariff)

        fun toCancelBooking(
            booking: Booking,
            spaceDetails: SpaceDetails,
        ): NavDirections = ToCancelBooking(booking, spaceDetails)

        fun toExtendMppSession(
            mppBooking: Booking,
            mppTariff: MppTariff,
            mppSpaceDetails: MppSpaceDetails,
        ): NavDirections = ToExtendMppSession(mppBooking, mppTariff, mppSpaceDetails)
    }

    /**
     * Carries the data for the edit-booking action. spaceDetails and rentalDetails are required,
     * while booking and anprVrn may be null.
     */
    data class ToEditBooking(
        val spaceDetails: SpaceDetails,
        val rentalDetails: RentalDetails,
        val popDestination: Int,
        val booking: Booking? = null,
        val anprVrn: String? = null,
        val isHonestyMode: Boolean = false,
    ) : NavDirections {
        /**
         * The id is fixed per class, so every ToEditBooking triggers the same navigation action
         * regardless of its field values.
         */
        override val actionId = R.id.toEditBooking

        /**
         * The getter runs on every access, so each read yields a fresh Bundle built from the
         * current fields. Nothing is cached between reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is made against the declared class SpaceDetails, not the runtime
                // instance, so the same branch runs on every call. If the class implemented
                // neither interface, the exception would surface when arguments is read at
                // navigation time, not when the object is built.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putParcelable("spaceDetails", this@ToEditBooking.spaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putSerializable("spaceDetails", this@ToEditBooking.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(SpaceDetails::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    putParcelable("rentalDetails", this@ToEditBooking.rentalDetails)
                } else if (Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    putSerializable("rentalDetails", this@ToEditBooking.rentalDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(RentalDetails::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
                // popDestination is stored as a plain Int with no validation, so whatever value
                // the caller passed reaches the destination unchanged.
                putInt("popDestination", this@ToEditBooking.popDestination)
                // booking is nullable and is passed as is, so when there is no booking the key is
                // still written, with a null value. Unlike the required fields above, this chain
                // has no throwing branch.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    putParcelable("booking", this@ToEditBooking.booking)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    putSerializable("booking", this@ToEditBooking.booking as Serializable?)
                }
                // putString accepts null, so a missing anprVrn is stored as a null entry under its
                // key rather than being left out.
                putString("anprVrn", this@ToEditBooking.anprVrn)
                putBoolean("isHonestyMode", this@ToEditBooking.isHonestyMode)
            }
    }

    /**
     * Carries three optional strings for the access-information action. Its bundle holds only
     * strings, so no Parcelable or Serializable check is needed.
     */
    data class ToAccessInformation(
        val postBookingInfo: String?,
        val barcode: String?,
        val qrCode: String?,
    ) : NavDirections {
        override val actionId = R.id.toAccessInformation

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("postBookingInfo", this@ToAccessInformation.postBookingInfo)
                putString("barcode", this@ToAccessInformation.barcode)
                putString("qrCode", this@ToAccessInformation.qrCode)
            }
    }

    /**
     * Carries the space and the banner flag. The flag's default of true mirrors the factory's
     * default.
     */
    data class ToSpaceInformation(
        val spaceDetails: SpaceDetails,
        val hideNoticeBanner: Boolean = true,
    ) : NavDirections {
        override val actionId = R.id.toSpaceInformation

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putParcelable("spaceDetails", this@ToSpaceInformation.spaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putSerializable("spaceDetails", this@ToSpaceInformation.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(SpaceDetails::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
                // The Boolean is always written, so the destination receives an explicit value
                // even when the caller relied on the default.
                putBoolean("hideNoticeBanner", this@ToSpaceInformation.hideNoticeBanner)
            }
    }

    /**
     * ToReviews and ToAccessHours put the same single value under the same "spaceDetails" key.
     * They differ only in the action id each returns.
     */
    data class ToReviews(val spaceDetails: SpaceDetails) : NavDirections {
        override val actionId = R.id.toReviews

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putParcelable("spaceDetails", this@ToReviews.spaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putSerializable("spaceDetails", this@ToReviews.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(SpaceDetails::class.java.name)} must " +
                            "implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }

    data class ToAccessHours(val spaceDetails: SpaceDetails) : NavDirections {
        override val actionId = R.id.toAccessHours

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putParcelable("spaceDetails", this@ToAccessHours.spaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putSerializable("spaceDetails", this@ToAccessHours.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(SpaceDetails::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }

    /**
     * Forwards a single params object under the key "params" to the bottom sheet action.
     */
    data class ToBasicBottomSheet(val params: BasicBottomSheetFragment.BasicBottomSheetParams) : NavDirections {
        override val actionId = R.id.toBasicBottomSheet

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check targets the nested params class. As elsewhere, Parcelable is tried
                // first, so a class implementing both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetFragment.BasicBottomSheetParams::class.java)) {
                    putParcelable("params", this@ToBasicBottomSheet.params)
                } else if (Serializable::class.java.isAssignableFrom(
                        BasicBottomSheetFragment.BasicBottomSheetParams::class.java,
                    )
                ) {
                    putSerializable("params", this@ToBasicBottomSheet.params as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(BasicBottomSheetFragment.BasicBottomSheetParams::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }

    /**
     * Because options is an array, the generated data-class equals and hashCode compare it by
     * reference. Two instances holding arrays with equal contents are therefore not equal.
     */
    data class ToSelectOption(
        val options: Array<SelectionOption>,
        val type: SelectOptionDialog.Type,
        val popToDestinationId: Int,
    ) : NavDirections {
        override val actionId = R.id.toSelectOption

        override val arguments: Bundle
            get() = Bundle().apply {
                // putParcelableArray takes an array of Parcelable, so the options array is
                // accepted only because SelectionOption is Parcelable at compile time. No runtime
                // branch is needed for it.
                putParcelableArray("options", this@ToSelectOption.options)
                // The Serializable branch below passes type without a cast, so Type is statically
                // Serializable. This Parcelable branch wins only if Type also implements
                // Parcelable, in which case the cast succeeds.
                if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                    putParcelable("type", this@ToSelectOption.type as android.os.Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                    putSerializable("type", this@ToSelectOption.type)
                } else {
                    throw UnsupportedOperationException(
                        "${(SelectOptionDialog.Type::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
                // popToDestinationId is written as a plain Int, under a different key from the
                // popDestination used by ToEditBooking.
                putInt("popToDestinationId", this@ToSelectOption.popToDestinationId)
            }
    }

    /**
     * operator and spaceTitle are non-null, so both string keys always hold a value. The tariff
     * goes through the usual Parcelable or Serializable selection.
     */
    data class ToPriceAndChargeTimes(
        val operator: String,
        val spaceTitle: String,
        val tariff: MppTariff,
    ) : NavDirections {
        override val actionId = R.id.toPriceAndChargeTimes

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("operator", this@ToPriceAndChargeTimes.operator)
                putString("spaceTitle", this@ToPriceAndChargeTimes.spaceTitle)
                if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    // The cast to a nullable Parcelable is reached only when MppTariff implements
                    // Parcelable, so it cannot fail on the non-null tariff.
                    putParcelable("tariff", this@ToPriceAndChargeTimes.tariff as android.os.Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    putSerializable("tariff", this@ToPriceAndChargeTimes.tariff as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(MppTariff::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }

    /**
     * Both fields are required. The booking and space are written under the same "booking" and
     * "spaceDetails" keys that ToEditBooking uses.
     */
    data class ToCancelBooking(
        val booking: Booking,
        val spaceDetails: SpaceDetails,
    ) : NavDirections {
        override val actionId = R.id.toCancelBooking

        override val arguments: Bundle
            get() = Bundle().apply {
                // Here booking is non-null, so it is cast to a non-null Parcelable. A Booking
                // class that implemented neither interface would throw when arguments is read.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    putParcelable(
                        "booking",
                        this@ToCancelBooking.booking as android.os.Parcelable,
                    )
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    putSerializable("booking", this@ToCancelBooking.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(Booking::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
                // spaceDetails is written after booking. Each chain is independent, so a throw on
                // booking stops before spaceDetails is added.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putParcelable("spaceDetails", this@ToCancelBooking.spaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    putSerializable("spaceDetails", this@ToCancelBooking.spaceDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${(SpaceDetails::class.java.name)} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }

    /**
     * Uses "mpp"-prefixed keys, so the destination must read "mppBooking", "mppTariff" and
     * "mppSpaceDetails". These are distinct from the plain "booking" key used by ToCancelBooking,
     * even though the type is the same.
     */
    data class ToExtendMppSession(
        val mppBooking: Booking,
        val mppTariff: MppTariff,
        val mppSpaceDetails: MppSpaceDetails,
    ) : NavDirections {
        override val actionId = R.id.toExtendMppSession

        override val arguments: Bundle
            get() = Bundle().apply {
                // Booking goes through the same Parcelable-first selection as in ToCancelBooking,
                // only under a different key.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    putParcelable("mppBooking", this@ToExtendMppSession.mppBooking)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    putSerializable("mppBooking", this@ToExtendMppSession.mppBooking as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        "${Booking::class.java.name} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
                // MppTariff is stored here under "mppTariff", while ToPriceAndChargeTimes stores
                // the same type under "tariff". A destination must match whichever action reached
                // it.
                if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    putParcelable("mppTariff", this@ToExtendMppSession.mppTariff)
                } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    putSerializable("mppTariff", this@ToExtendMppSession.mppTariff as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        "${MppTariff::class.java.name} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
                // MppSpaceDetails is the last value written. Any throw in the two chains above
                // means this entry is never reached.
                if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                    putParcelable("mppSpaceDetails", this@ToExtendMppSession.mppSpaceDetails)
                } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                    putSerializable(
                        "mppSpaceDetails",
                        this@ToExtendMppSession.mppSpaceDetails as Serializable?,
                    )
                } else {
                    throw UnsupportedOperationException(
                        "${MppSpaceDetails::class.java.name} must implement " +
                            "Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }
}
