/*
 * Carries the five inputs of the add-extras screen through navigation by turning them into, and
 * back out of, a Bundle or a SavedStateHandle under fixed string keys. toBundle and
 * toSavedStateHandle write every field. fromBundle and fromSavedStateHandle read the fields back
 * in the same order and throw IllegalArgumentException when a key is absent or a non-primitive
 * value is null. Booking is stored as Parcelable or Serializable, depending on which interface its
 * class implements at run time. The product array and the space details are always written as
 * Parcelable.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * Arguments for the add-extras screen. All five are required and have no default. The keys
 * written by toBundle/toSavedStateHandle must match the keys read by
 * fromBundle/fromSavedStateHandle.
 */
data class AddBookingExtrasFragmentArgs(
    val spaceTitle: String,
    val allowPaypal: Boolean,
    val booking: Booking,
    val availableProducts: Array<Product>,
    val spaceDetails: SpaceDetails
) : NavArgs {
    /**
     * Builds the Bundle form. Booking goes in with putParcelable when its class implements
     * Parcelable, otherwise with putSerializable when it implements Serializable, otherwise
     * UnsupportedOperationException is thrown. Parcelable is tested first, so a class implementing
     * both is stored as Parcelable. The unchecked array cast lets Array<Product> reach
     * putParcelableArray. JVM arrays keep their element type, so that cast and the spaceDetails
     * cast fail with ClassCastException if Product or SpaceDetails is not Parcelable.
     */
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        result.putBoolean("allowPaypal", this.allowPaypal)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putParcelableArray("availableProducts", this.availableProducts as Array<Parcelable?>)
        result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        return result
    }

    /**
     * Uses the same keys and the same Booking type test as toBundle but stores the values in a
     * fresh SavedStateHandle. The product array is stored as-is, with no cast.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["spaceTitle"] = this.spaceTitle
        result["allowPaypal"] = this.allowPaypal
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result["booking"] = this.booking as Parcelable
        } else if (java.io.Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result["booking"] = this.booking as Serializable
        } else {
            throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result["availableProducts"] = this.availableProducts
        result["spaceDetails"] = this.spaceDetails as Parcelable
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddBookingExtrasFragmentArgs {
            // Set before any read so that the Bundle can rebuild the Booking, Product and
            // SpaceDetails objects with this app's class loader when it unparcels them.
            bundle.classLoader = AddBookingExtrasFragmentArgs::class.java.classLoader
            val spaceTitle: String
            if (bundle.containsKey("spaceTitle")) {
                spaceTitle = bundle.getString("spaceTitle")
                    ?: throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
            }

            val allowPaypal: Boolean
            if (bundle.containsKey("allowPaypal")) {
                // getBoolean returns false for a missing key, so the containsKey check above is
                // what makes allowPaypal required instead of silently false.
                allowPaypal = bundle.getBoolean("allowPaypal")
            } else {
                throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
            }

            val booking: Booking
            if (bundle.containsKey("booking")) {
                // Repeats the type test from toBundle. A Booking class that is neither Parcelable
                // nor Serializable fails with UnsupportedOperationException even when the key is
                // present.
                if (!Parcelable::class.java.isAssignableFrom(Booking::class.java) && !Serializable::class.java.isAssignableFrom(
                        Booking::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // bundle.get returns whichever form was stored, parcelable or serializable, so one
                // cast to Booking covers both branches of toBundle. A stored null reaches the
                // elvis and is rejected.
                booking = bundle.get("booking") as Booking?
                    ?: throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }

            val availableProducts: Array<Product>
            if (bundle.containsKey("availableProducts")) {
                // The Bundle gives back an Array<Parcelable>. Each element is cast to Product and
                // the result is rebuilt as a typed array, so an element of any other class throws
                // ClassCastException.
                availableProducts = (
                bundle.getParcelableArray("availableProducts")
                    ?: throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value.")
                ).mapNotNull { it as Product }
                    .toTypedArray()

            } else {
                throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
            }

            val spaceDetails: SpaceDetails
            if (bundle.containsKey("spaceDetails")) {
                spaceDetails = bundle.getParcelable<SpaceDetails>("spaceDetails")
                    ?: throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }

            return AddBookingExtrasFragmentArgs(spaceTitle, allowPaypal, booking, availableProducts, spaceDetails)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle, with the same keys, order and missing-key
         * checks. No class loader is set here.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddBookingExtrasFragmentArgs {
            val spaceTitle: String
            if (savedStateHandle.contains("spaceTitle")) {
                spaceTitle = savedStateHandle.get<String>("spaceTitle")
                    ?: throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
            }

            val allowPaypal: Boolean
            if (savedStateHandle.contains("allowPaypal")) {
                // Here the value comes back as a nullable Boolean, so a stored null is rejected
                // explicitly rather than read as false.
                allowPaypal = savedStateHandle.get<Boolean>("allowPaypal")
                    ?: throw IllegalArgumentException("Argument \"allowPaypal\" of type boolean does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
            }

            val booking: Booking
            if (savedStateHandle.contains("booking")) {
                if (!Parcelable::class.java.isAssignableFrom(Booking::class.java) && !Serializable::class.java.isAssignableFrom(
                        Booking::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Same Booking type check as fromBundle. The typed get returns whatever object was
                // stored under the key, and null is rejected.
                booking = savedStateHandle.get<Booking?>("booking")
                    ?: throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }

            val availableProducts: Array<Product>
            if (savedStateHandle.contains("availableProducts")) {
                // Read as Array<Parcelable> and cast element by element to Product, the same
                // conversion fromBundle uses.
                availableProducts = (
                savedStateHandle.get<Array<Parcelable>>("availableProducts")
                    ?: throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value")
                ).mapNotNull { it as Product }
                    .toTypedArray()

            } else {
                throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
            }

            val spaceDetails: SpaceDetails
            if (savedStateHandle.contains("spaceDetails")) {
                spaceDetails = savedStateHandle.get<SpaceDetails>("spaceDetails")
                    ?: throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }

            return AddBookingExtrasFragmentArgs(spaceTitle, allowPaypal, booking, availableProducts, spaceDetails)
        }
    }
}
