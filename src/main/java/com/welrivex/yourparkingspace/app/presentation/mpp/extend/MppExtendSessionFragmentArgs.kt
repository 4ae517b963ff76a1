/*
 * Passes three required values, a Booking, an MppTariff and an MppSpaceDetails, between screens by
 * writing them into a Bundle or SavedStateHandle and reading them back out. Each one is stored
 * under a fixed key: "mppBooking", "mppTariff" or "mppSpaceDetails". The writer and the readers
 * must use the same keys. Every write and read first checks at runtime that the value's declared
 * class is Parcelable or Serializable. Readers check the values in the order booking, tariff,
 * details, and stop with an exception at the first one that is missing or null.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import java.io.Serializable

/**
 * Holds the three values as non-null properties, so every instance built by the readers has passed
 * their null checks. Equality and copy come from the data class and cover all three fields.
 */
data class MppExtendSessionFragmentArgs(
    val mppBooking: Booking,
    val mppTariff: MppTariff,
    val mppSpaceDetails: MppSpaceDetails
) : NavArgs {
    /**
     * Builds a new Bundle on each call. It does not change this object, and the Bundle is returned
     * only if all three values can be stored.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            __result.putParcelable("mppBooking", this.mppBooking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            __result.putSerializable("mppBooking", this.mppBooking as Serializable)
        } else {
            // Reached only if Booking implements neither interface. The exception ends the call,
            // so the partly filled Bundle is dropped.
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-then-Serializable choice as for the booking, here for the tariff under
        // its own key.
        if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
            __result.putParcelable("mppTariff", this.mppTariff as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
            __result.putSerializable("mppTariff", this.mppTariff as Serializable)
        } else {
            throw UnsupportedOperationException(MppTariff::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The last of the three values. A failure here still discards the booking and tariff
        // already written.
        if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            __result.putParcelable("mppSpaceDetails", this.mppSpaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            __result.putSerializable("mppSpaceDetails", this.mppSpaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Holds exactly three entries, keyed as fromBundle expects.
        return __result
    }

    /**
     * Mirrors toBundle, but stores each value with SavedStateHandle.set under the same keys, so
     * fromSavedStateHandle can rebuild an equal instance.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        // The cast to Parcelable or Serializable only picks which set overload is called. The
        // object stored is the same either way.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            __result.set("mppBooking", this.mppBooking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            __result.set("mppBooking", this.mppBooking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
            __result.set("mppTariff", this.mppTariff as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
            __result.set("mppTariff", this.mppTariff as Serializable)
        } else {
            throw UnsupportedOperationException(MppTariff::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            __result.set("mppSpaceDetails", this.mppSpaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            __result.set("mppSpaceDetails", this.mppSpaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MppExtendSessionFragmentArgs {
            // Sets the Bundle's class loader to the one that loaded this class before any get
            // call. This lets the Bundle unmarshal the app's own Parcelable classes, which the
            // Bundle's default loader may not find.
            bundle.classLoader = MppExtendSessionFragmentArgs::class.java.classLoader
            val __mppBooking : Booking?
            if (bundle.containsKey("mppBooking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // The cast to Booking? throws ClassCastException if the key holds a value of a
                    // different type.
                    __mppBooking = bundle.get("mppBooking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected with its own message,
                // separate from the missing-key case.
                if (__mppBooking == null) {
                    throw IllegalArgumentException("Argument \"mppBooking\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value. A Bundle without "mppBooking" fails here, before the
                // tariff or details are read.
                throw IllegalArgumentException("Required argument \"mppBooking\" is missing and does not have an android:defaultValue")
            }
            val __mppTariff : MppTariff?
            if (bundle.containsKey("mppTariff")) {
                if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java) ||
                    Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    // Read and cast the same way as the booking, with the same ClassCastException
                    // on a type mismatch.
                    __mppTariff = bundle.get("mppTariff") as MppTariff?
                } else {
                    throw UnsupportedOperationException(MppTariff::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mppTariff == null) {
                    throw IllegalArgumentException("Argument \"mppTariff\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mppTariff\" is missing and does not have an android:defaultValue")
            }
            val __mppSpaceDetails : MppSpaceDetails?
            if (bundle.containsKey("mppSpaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                    // The same pattern again. Key presence, type support and non-null are all
                    // checked before the value is used.
                    __mppSpaceDetails = bundle.get("mppSpaceDetails") as MppSpaceDetails?
                } else {
                    throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mppSpaceDetails == null) {
                    throw IllegalArgumentException("Argument \"mppSpaceDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mppSpaceDetails\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three locals are non-null, so they smart-cast to the
            // constructor's non-null parameter types.
            return MppExtendSessionFragmentArgs(__mppBooking, __mppTariff, __mppSpaceDetails)
        }

        /**
         * Same checks as fromBundle, in the same order, but contains() replaces containsKey(). No
         * class loader is set here, since the value is read straight from the SavedStateHandle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MppExtendSessionFragmentArgs {
            val __mppBooking : Booking?
            if (savedStateHandle.contains("mppBooking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // The stored value is returned through the generic get, with its type inferred
                    // from the declared type of the local.
                    __mppBooking = savedStateHandle["mppBooking"]
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This message and the ones below lack the trailing period used in fromBundle.
                // Callers matching on message text must allow for both forms.
                if (__mppBooking == null) {
                    throw IllegalArgumentException("Argument \"mppBooking\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mppBooking\" is missing and does not have an android:defaultValue")
            }
            val __mppTariff : MppTariff?
            if (savedStateHandle.contains("mppTariff")) {
                if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java) ||
                    Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    __mppTariff = savedStateHandle["mppTariff"]
                } else {
                    throw UnsupportedOperationException(MppTariff::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mppTariff == null) {
                    throw IllegalArgumentException("Argument \"mppTariff\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mppTariff\" is missing and does not have an android:defaultValue")
            }
            val __mppSpaceDetails : MppSpaceDetails?
            if (savedStateHandle.contains("mppSpaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                    // The details are read last, so an error about them means the booking and
                    // tariff entries were present and non-null.
                    __mppSpaceDetails = savedStateHandle["mppSpaceDetails"]
                } else {
                    throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mppSpaceDetails == null) {
                    throw IllegalArgumentException("Argument \"mppSpaceDetails\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mppSpaceDetails\" is missing and does not have an android:defaultValue")
            }
            // Builds an instance equal to the one that produced the handle with
            // toSavedStateHandle, provided the stored objects compare equal.
            return MppExtendSessionFragmentArgs(__mppBooking, __mppTariff, __mppSpaceDetails)
        }
    }
}
