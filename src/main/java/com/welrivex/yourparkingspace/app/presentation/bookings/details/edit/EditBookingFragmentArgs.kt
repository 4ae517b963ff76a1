/*
 * Converts the five edit-booking arguments to and from a Bundle and a SavedStateHandle, so one
 * side can pack them and the other can rebuild the same data class. The two write methods store
 * the values under fixed string keys. The two static read methods look up the same keys and
 * rebuild the object. Object-typed values are routed by checking, on their declared classes,
 * whether they implement Parcelable and then Serializable. Every read fails with
 * IllegalArgumentException when a key is absent or holds null. Apart from the immutable
 * properties, no state is shared, and the methods can be called in any order.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * Navigation arguments for the edit-booking screen. All five are required and non-null, and each
 * is stored under a key equal to its property name, so the write and read methods must keep these
 * keys in step.
 */
data class EditBookingFragmentArgs(
        val spaceDetails: SpaceDetails,
        val allowPaypal: Boolean,
        val popDestination: Int,
        val booking: Booking,
        val purchasedProductVariantsFull: Array<PurchasedProductVariantFull>
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call. Because Parcelable is tested before Serializable, a type
     * implementing both is stored with putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test looks at the declared class SpaceDetails, not at the runtime object, so the
        // same branch is taken on every call for a given build.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
            // Reached only when SpaceDetails implements neither interface; the partly filled
            // Bundle is then discarded with the exception.
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Primitives use typed putters; the matching getBoolean and getInt on the read side return
        // false or 0 for a missing key, which is why fromBundle checks containsKey first.
        result.putBoolean("allowPaypal", this.allowPaypal)
        result.putInt("popDestination", this.popDestination)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // This call compiles only because PurchasedProductVariantFull is a Parcelable subtype,
        // since putParcelableArray takes Array<out Parcelable>; an empty array is stored and later
        // read back as empty.
        result.putParcelableArray("purchasedProductVariantsFull", this.purchasedProductVariantsFull)
        return result
    }

    /**
     * Mirrors toBundle key for key and in the same order, but set() keeps the values in the
     * handle's map instead of typed Bundle slots.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.set("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.set("spaceDetails", this.spaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("allowPaypal", this.allowPaypal)
        result.set("popDestination", this.popDestination)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The typed array is stored as is; fromSavedStateHandle reads it back as Array<Parcelable>
        // and copies it element by element.
        result.set("purchasedProductVariantsFull", this.purchasedProductVariantsFull)
        return result
    }

    companion object {

        /**
         * JvmStatic exposes this as a static method, so Java callers can call
         * EditBookingFragmentArgs.fromBundle without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditBookingFragmentArgs {
            // Gives the Bundle this app's class loader so that, if it was parceled, it can
            // recreate SpaceDetails, Booking and the array elements; without it, unparceling app
            // classes can fail on a loader that does not know them.
            bundle.classLoader = EditBookingFragmentArgs::class.java.classLoader
            val __spaceDetails : SpaceDetails?
            if (bundle.containsKey("spaceDetails")) {
                // Repeats the write-side condition. bundle.get returns whichever form was stored,
                // and the cast to SpaceDetails? throws ClassCastException if the key holds some
                // other type.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but null is rejected separately from a missing key, so the
                // two failures carry different messages.
                if (__spaceDetails == null) {
                    throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }

            val __allowPaypal : Boolean
            if (bundle.containsKey("allowPaypal")) {
                // Safe only after the containsKey check; for example, with no allowPaypal key,
                // getBoolean would quietly yield false instead of failing.
                __allowPaypal = bundle.getBoolean("allowPaypal")
            } else {
                throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
            }

            val __popDestination : Int
            if (bundle.containsKey("popDestination")) {
                // Any Int is accepted, including 0 or negatives; no range is checked here.
                __popDestination = bundle.getInt("popDestination")
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }

            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__booking == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }

            val __purchasedProductVariantsFull : Array<PurchasedProductVariantFull>?
            if (bundle.containsKey("purchasedProductVariantsFull")) {
                // After unparceling, the array may come back typed as Parcelable[] rather than as
                // the element type, so it is not cast as a whole but rebuilt below.
                val purchasedProductVariantsFullParcelable =
                        bundle.getParcelableArray("purchasedProductVariantsFull")
                __purchasedProductVariantsFull = if (purchasedProductVariantsFullParcelable != null) {
                    // Copies into a correctly typed array by casting each element. For example,
                    // three stored items give a three-element Array<PurchasedProductVariantFull>,
                    // and one element of another type throws ClassCastException.
                    Array(purchasedProductVariantsFullParcelable.size) { i ->
                        purchasedProductVariantsFullParcelable[i] as PurchasedProductVariantFull
                    }
                } else {
                    // Only reached when the key exists but maps to null or a non-array value,
                    // which getParcelableArray reports as null.
                    null
                }

                if (__purchasedProductVariantsFull == null) {
                    throw IllegalArgumentException("Argument \"purchasedProductVariantsFull\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"purchasedProductVariantsFull\" is missing and does not have an android:defaultValue")
            }

            // The arguments are positional and must follow the constructor's declaration order;
            // the Boolean and Int arguments share no type with their neighbours, but swapping them
            // silently would not be caught if types matched.
            return EditBookingFragmentArgs(__spaceDetails, __allowPaypal, __popDestination, __booking,
                    __purchasedProductVariantsFull)
        }

        /**
         * Reads from a SavedStateHandle without a class-loader step, because the handle returns
         * the values held in its map rather than unparceling a Bundle here.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditBookingFragmentArgs {
            val __spaceDetails : SpaceDetails?
            if (savedStateHandle.contains("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    __spaceDetails = savedStateHandle.get<SpaceDetails?>("spaceDetails")
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__spaceDetails == null) {
                    throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
                }

            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }

            // Declared nullable, unlike in fromBundle, because the handle holds boxed values and
            // get can return null for a key explicitly set to null.
            val __allowPaypal : Boolean?
            if (savedStateHandle.contains("allowPaypal")) {
                // A present key holding null is rejected below instead of being unboxed, which
                // would otherwise fail with a NullPointerException.
                __allowPaypal = savedStateHandle.get<Boolean?>("allowPaypal")
                if (__allowPaypal == null) {
                    throw IllegalArgumentException("Argument \"allowPaypal\" of type boolean does not support null values")
                }

            } else {
                throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
            }

            val __popDestination : Int?
            if (savedStateHandle.contains("popDestination")) {
                // The same null handling as allowPaypal applies: contains checks only that the key
                // exists, not that it has a value.
                __popDestination = savedStateHandle.get<Int?>("popDestination")
                if (__popDestination == null) {
                    throw IllegalArgumentException("Argument \"popDestination\" of type integer does not support null values")
                }

            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }

            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = savedStateHandle.get<Booking?>("booking")
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__booking == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
                }

            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }

            val __purchasedProductVariantsFull : Array<PurchasedProductVariantFull>?
            if (savedStateHandle.contains("purchasedProductVariantsFull")) {
                // The array is fetched as Array<Parcelable>? and retyped below, matching what
                // toSavedStateHandle stored or what a restored state may hold.
                val purchasedProductVariantsFullParcelable =
                        savedStateHandle.get<Array<Parcelable>?>("purchasedProductVariantsFull")
                __purchasedProductVariantsFull = if (purchasedProductVariantsFullParcelable != null) {
                    // Uses the same per-element copy as fromBundle, so an empty stored array
                    // yields an empty, non-null result and passes the null check.
                    Array(purchasedProductVariantsFullParcelable.size) { i ->
                        purchasedProductVariantsFullParcelable[i] as PurchasedProductVariantFull
                    }
                } else {
                    null
                }

                if (__purchasedProductVariantsFull == null) {
                    throw IllegalArgumentException("Argument \"purchasedProductVariantsFull\" is marked as non-null but was passed a null value")
                }

            } else {
                throw IllegalArgumentException("Required argument \"purchasedProductVariantsFull\" is missing and does not have an android:defaultValue")
            }

            // Every local is non-null here because each branch either assigned a checked value or
            // threw, which lets Kotlin smart-cast the nullable locals.
            return EditBookingFragmentArgs(__spaceDetails, __allowPaypal, __popDestination, __booking,
                    __purchasedProductVariantsFull)
        }
    }
}
