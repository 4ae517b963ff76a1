/*
 * Carries the single SpaceDetails navigation argument for the access-hours screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "spaceDetails". The writers choose the
 * Parcelable or the Serializable form by checking at runtime which interface the SpaceDetails
 * class implements, and the readers accept either form. Both readers require the key to be present
 * with a non-null value, so writers and readers must keep the same key string. If SpaceDetails
 * implements neither interface, the writers throw UnsupportedOperationException, and so do the
 * readers once they find the key.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessHours

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

/**
 * The one property is non-null, so any instance built here always has a SpaceDetails to write.
 */
data class AccessHoursFragmentArgs(
        val spaceDetails: SpaceDetails
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
            // This is reached only when SpaceDetails implements neither interface, and it fails
            // before anything is written to the Bundle.
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            // SavedStateHandle.set takes either form under the same key, so fromSavedStateHandle
            // needs no separate branch for each one.
            result.set("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.set("spaceDetails", this.spaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccessHoursFragmentArgs {
            // The class loader is set before any read so that the Bundle can rebuild the app's own
            // SpaceDetails class when it unparcels the stored value.
            bundle.classLoader = AccessHoursFragmentArgs::class.java.classLoader
            val __spaceDetails : SpaceDetails?
            if (bundle.containsKey("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // Bundle.get returns the value in whichever form it was stored, and the cast
                    // to SpaceDetails works for either form.
                    __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, so presence alone does not guarantee a
                // non-null argument.
                if (__spaceDetails == null) {
                    throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            return AccessHoursFragmentArgs(__spaceDetails)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccessHoursFragmentArgs {
            val __spaceDetails : SpaceDetails?
            if (savedStateHandle.contains("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // The expected type SpaceDetails? fixes the type parameter of the generic get.
                    __spaceDetails = savedStateHandle["spaceDetails"]
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__spaceDetails == null) {
                    throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
                }
            } else {
                // The missing-key check comes before any type check, so an empty handle fails with
                // IllegalArgumentException even if SpaceDetails implements neither interface.
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            return AccessHoursFragmentArgs(__spaceDetails)
        }
    }
}
