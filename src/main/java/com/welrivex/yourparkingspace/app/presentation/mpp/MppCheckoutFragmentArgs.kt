/*
 * Holds the checkout screen's single required navigation argument and moves it between this class
 * and Bundle or SavedStateHandle under the key "mppSpaceDetails". toBundle and toSavedStateHandle
 * write the value, and fromBundle and fromSavedStateHandle read it back, so both sides must use
 * the same key. Every method checks at runtime whether MppSpaceDetails is Parcelable or
 * Serializable and throws UnsupportedOperationException if it is neither. The readers also throw
 * IllegalArgumentException when the key is missing or holds null.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import java.io.Serializable

data class MppCheckoutFragmentArgs(
    val mppSpaceDetails: MppSpaceDetails
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. The check is on the declared class, not the instance, so every call takes
        // the same branch.
        if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            result.putParcelable("mppSpaceDetails", mppSpaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            result.putSerializable("mppSpaceDetails", mppSpaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // SavedStateHandle only accepts values it can persist, and Parcelable and Serializable
        // both qualify, so the same type test as toBundle decides whether the value can be stored.
        if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            result.set("mppSpaceDetails", mppSpaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
            result.set("mppSpaceDetails", mppSpaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MppCheckoutFragmentArgs {
            // Without the app's class loader, the Bundle may fail with ClassNotFoundException when
            // it unparcels MppSpaceDetails after being restored.
            bundle.setClassLoader(MppCheckoutFragmentArgs::class.java.classLoader)
            val __mppSpaceDetails : MppSpaceDetails?
            if (bundle.containsKey("mppSpaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                    // The untyped get is cast to MppSpaceDetails?, so a value of another type
                    // under this key throws ClassCastException here.
                    __mppSpaceDetails = bundle.get("mppSpaceDetails") as MppSpaceDetails?
                } else {
                    throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even when the stored value is null. For example,
                // putParcelable("mppSpaceDetails", null) passes the check above and is rejected
                // here.
                if (__mppSpaceDetails == null) {
                    throw IllegalArgumentException("Argument \"mppSpaceDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a missing key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"mppSpaceDetails\" is missing and does not have an android:defaultValue")
            }
            // By this point every null or missing path has thrown, so the value is smart-cast to
            // non-null.
            return MppCheckoutFragmentArgs(__mppSpaceDetails)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MppCheckoutFragmentArgs {
            val __mppSpaceDetails : MppSpaceDetails?
            if (savedStateHandle.contains("mppSpaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                    // The generic get infers MppSpaceDetails? from the declared variable, so no
                    // explicit cast is written, unlike fromBundle.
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
            return MppCheckoutFragmentArgs(__mppSpaceDetails)
        }
    }
}
