/*
 * Holds the two navigation arguments of the ANPR screen, a SpaceDetail and an Int destination id.
 * It writes them to and reads them from either a Bundle or a SavedStateHandle, using the same keys
 * "spaceDetail" and "popToDestination" in all four methods. The writers choose how to store
 * SpaceDetail at runtime by checking whether it implements Parcelable or Serializable. The readers
 * throw IllegalArgumentException when a key is missing or holds null, so a fragment gets a
 * complete object or an exception.
 */
package com.welrivex.yourparkingspace.app.presentation.park.anpr

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import java.io.Serializable

data class AnprFragmentArgs(
    val spaceDetail: SpaceDetail,
    val popToDestination: Int
) : NavArgs {
    /**
     * If SpaceDetail implements neither interface, the exception is thrown and the half-built
     * bundle is discarded.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is always stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.putParcelable("spaceDetail", this.spaceDetail as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.putSerializable("spaceDetail", this.spaceDetail as Serializable)
        } else {
            throw UnsupportedOperationException(SpaceDetail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Int is written without any check because it can never be null.
        result.putInt("popToDestination", this.popToDestination)
        return result
    }

    /**
     * Uses the same keys and the same Parcelable-first rule as toBundle, so fromSavedStateHandle
     * can read back what this produces.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.set("spaceDetail", this.spaceDetail as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.set("spaceDetail", this.spaceDetail as Serializable)
        } else {
            throw UnsupportedOperationException(SpaceDetail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("popToDestination", this.popToDestination)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnprFragmentArgs {
            // Without the app's class loader, unparcelling a SpaceDetail from a restored bundle
            // can fail to find the class.
            bundle.setClassLoader(AnprFragmentArgs::class.java.classLoader)
            val __spaceDetail : SpaceDetail?
            if (bundle.containsKey("spaceDetail")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java) || Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
                    // get returns whichever form was stored, and the nullable cast lets a stored
                    // null through to the explicit check below.
                    __spaceDetail = bundle.get("spaceDetail") as SpaceDetail?
                } else {
                    throw UnsupportedOperationException(SpaceDetail::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported separately from a key that is
                // missing.
                if (__spaceDetail == null) {
                    throw IllegalArgumentException("Argument \"spaceDetail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetail\" is missing and does not have an android:defaultValue")
            }
            // Presence must be checked explicitly, because getInt returns 0 for a missing key, and
            // that would look the same as a real id of 0.
            if (!bundle.containsKey("popToDestination")) {
                throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
            }
            return AnprFragmentArgs(
                __spaceDetail, bundle.getInt("popToDestination")
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AnprFragmentArgs {
            val __spaceDetail : SpaceDetail?
            if (savedStateHandle.contains("spaceDetail")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java) || Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
                    __spaceDetail = savedStateHandle.get<SpaceDetail?>("spaceDetail")
                } else {
                    throw UnsupportedOperationException(SpaceDetail::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__spaceDetail == null) {
                    throw IllegalArgumentException("Argument \"spaceDetail\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetail\" is missing and does not have an android:defaultValue")
            }
            if (!savedStateHandle.contains("popToDestination")) {
                throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
            }
            // Unlike Bundle.getInt, the handle returns a nullable boxed value, so a null stored
            // under a present key is caught here.
            val __popToDestination: Int? = savedStateHandle["popToDestination"]
            if (__popToDestination == null) {
                throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
            }
            return AnprFragmentArgs(
                __spaceDetail, __popToDestination
            )
        }
    }
}
