/*
 * Holds the one required ReportSpaceProblem argument of a navigation destination and converts it
 * to and from a Bundle or a SavedStateHandle under the key "spaceDetails". The instance methods
 * write the value, choosing Parcelable storage before Serializable by checking the class at
 * runtime. The companion factories read it back and throw when the key is missing or holds null. A
 * round trip works only while both sides use the same key and the type stays Parcelable or
 * Serializable.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import java.io.Serializable

data class ReportSpaceProblemFragmentArgs(
    val spaceDetails: ReportSpaceProblem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the instance, so every call takes the same
        // branch; if the type implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
            result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
            result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
            // Reached only when the type implements neither interface, and then no bundle is
            // returned.
            throw UnsupportedOperationException(ReportSpaceProblem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
            // Uses the same key as toBundle, so fromSavedStateHandle finds the value whichever
            // container was written.
            result.set("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
            result.set("spaceDetails", this.spaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(ReportSpaceProblem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportSpaceProblemFragmentArgs {
            // Setting this class's loader lets the Parcelable stored under the key be rebuilt as
            // ReportSpaceProblem when the bundle is read.
            bundle.setClassLoader(ReportSpaceProblemFragmentArgs::class.java.classLoader)
            val __spaceDetails : ReportSpaceProblem?
            if (bundle.containsKey("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
                    // The cast is to a nullable type, so a stored null passes here and the
                    // explicit check below reports it with its own message instead of a cast
                    // failure.
                    __spaceDetails = bundle.get("spaceDetails") as ReportSpaceProblem?
                } else {
                    throw UnsupportedOperationException(ReportSpaceProblem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__spaceDetails == null) {
                    throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so an absent key is an error rather than an empty
                // argument object.
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            return ReportSpaceProblemFragmentArgs(__spaceDetails)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ReportSpaceProblemFragmentArgs {
            val __spaceDetails : ReportSpaceProblem?
            if (savedStateHandle.contains("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
                    __spaceDetails = savedStateHandle.get<ReportSpaceProblem?>("spaceDetails")
                } else {
                    throw UnsupportedOperationException(ReportSpaceProblem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__spaceDetails == null) {
                    throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            return ReportSpaceProblemFragmentArgs(__spaceDetails)
        }
    }
}
