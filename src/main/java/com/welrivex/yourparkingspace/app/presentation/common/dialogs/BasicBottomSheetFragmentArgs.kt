/*
 * Converts BasicBottomSheetParams to and from the key-value containers used for navigation
 * arguments, under the single key "params". toBundle and toSavedStateHandle write the value, and
 * fromBundle and fromSavedStateHandle read it back from the same key. Each path chooses Parcelable
 * or Serializable from what the params class implements, and throws UnsupportedOperationException
 * when it implements neither.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import java.io.Serializable

data class BasicBottomSheetFragmentArgs(
    val params: BasicBottomSheetParams
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the instance, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
            result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
            result.putSerializable("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same type branch as toBundle, but stores the object in the handle instead of a
        // bundle.
        if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
            result.set("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
            result.set("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasicBottomSheetFragmentArgs {
            // Setting the class loader lets the bundle unparcel a BasicBottomSheetParams that was
            // stored as Parcelable.
            bundle.classLoader = BasicBottomSheetFragmentArgs::class.java.classLoader
            val __params : BasicBottomSheetParams?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java) || Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
                    // get returns the stored object however it was written, so one cast covers
                    // both the Parcelable and Serializable cases.
                    __params = bundle.get("params") as BasicBottomSheetParams?
                } else {
                    throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is required, so a stored null is rejected here. After this check
                // __params is known to be non-null for the constructor.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A bundle without the key fails with IllegalArgumentException, the same exception
                // type as a null value.
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return BasicBottomSheetFragmentArgs(__params)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BasicBottomSheetFragmentArgs {
            val __params : BasicBottomSheetParams?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java) || Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
                    __params = savedStateHandle.get<BasicBottomSheetParams?>("params")
                } else {
                    throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return BasicBottomSheetFragmentArgs(__params)
        }
    }
}
