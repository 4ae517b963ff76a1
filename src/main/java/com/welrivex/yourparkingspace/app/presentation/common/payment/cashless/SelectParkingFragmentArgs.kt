/*
 * Holds the four arguments of a parking-selection screen and converts them to and from a Bundle or
 * a SavedStateHandle. The two writers store each property under a fixed string key, and for an
 * object they pick Parcelable or Serializable storage by checking the declared class at run time.
 * The two readers look up the same keys and rebuild the object, so the keys "spaceDetails",
 * "rentalDetails", "popDestination" and "entryPoint" must stay identical on both sides. Every
 * argument is required: a missing key or a null value throws IllegalArgumentException, and a type
 * that is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

/**
 * All four properties are non-null and have no defaults, so each reader must reject an absent or
 * null entry before it can call this constructor.
 */
data class SelectParkingFragmentArgs(
    val spaceDetails: SpaceDetails,
    val rentalDetails: RentalDetails,
    val popDestination: Int,
    val entryPoint: CashlessEntryPoint
) : NavArgs {
    /**
     * The Parcelable and Serializable casts below are written for both interfaces, so the compiler
     * may report that one of them can never succeed; only the branch whose isAssignableFrom check
     * passed is run, so that cast does not fail.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // A new Bundle is built on every call, so the caller owns it and later changes to it do
        // not affect this object.
        val result = Bundle()
        // The check is made on the declared class, not on the runtime instance. Parcelable is
        // tried first, so a type that implements both interfaces is always stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
            // Reached only when the declared type implements neither interface. A Kotlin enum
            // extends java.lang.Enum, which is Serializable, so an enum goes through the
            // Serializable branch and never gets here.
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.putParcelable("rentalDetails", this.rentalDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.putSerializable("rentalDetails", this.rentalDetails as Serializable)
        } else {
            throw UnsupportedOperationException(RentalDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A primitive Int needs no interface check and is written directly.
        result.putInt("popDestination", this.popDestination)
        // Uses the same Parcelable-first order as the two objects above.
        if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
            result.putParcelable("entryPoint", this.entryPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
            result.putSerializable("entryPoint", this.entryPoint as Serializable)
        } else {
            throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // A fresh handle with no initial state, filled with the same keys that
        // fromSavedStateHandle reads back.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            // The value is stored as is under its key; it must stay Parcelable or Serializable if
            // the handle is later saved into a Bundle.
            result.set("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.set("spaceDetails", this.spaceDetails as Serializable)
        } else {
            throw UnsupportedOperationException(SpaceDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.set("rentalDetails", this.rentalDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.set("rentalDetails", this.rentalDetails as Serializable)
        } else {
            throw UnsupportedOperationException(RentalDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The Int is boxed into the handle, so fromSavedStateHandle reads it back as Int? and
        // checks it for null.
        result.set("popDestination", this.popDestination)
        if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
            result.set("entryPoint", this.entryPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
            result.set("entryPoint", this.entryPoint as Serializable)
        } else {
            throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectParkingFragmentArgs {
            // Sets the class loader so that the app's own Parcelable classes in a Bundle that has
            // crossed a Parcel can be unmarshalled. Without it, reading them could fail with a
            // class-not-found error.
            bundle.setClassLoader(SelectParkingFragmentArgs::class.java.classLoader)
            val __spaceDetails : SpaceDetails?
            if (bundle.containsKey("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // The untyped get is followed by a cast. A value of some other type stored
                    // under this key throws ClassCastException here rather than an
                    // IllegalArgumentException.
                    __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null, for example from
                // putParcelable("spaceDetails", null), is rejected just like a missing key.
                if (__spaceDetails == null) {
                    throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key is an error because there is no default value to fall back on.
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            val __rentalDetails : RentalDetails?
            if (bundle.containsKey("rentalDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    __rentalDetails = bundle.get("rentalDetails") as RentalDetails?
                } else {
                    throw UnsupportedOperationException(RentalDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rentalDetails == null) {
                    throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
            }
            // The containsKey check matters because getInt returns 0 for a missing key. Without
            // it, a missing popDestination would quietly become 0 instead of failing.
            val __popDestination : Int = if (bundle.containsKey("popDestination")) {
                bundle.getInt("popDestination")
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            val __entryPoint : CashlessEntryPoint?
            if (bundle.containsKey("entryPoint")) {
                if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java) ||
                        Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
                    // The same pattern as spaceDetails: an unchecked cast of the untyped value,
                    // then a null check.
                    __entryPoint = bundle.get("entryPoint") as CashlessEntryPoint?
                } else {
                    throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__entryPoint == null) {
                    throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue")
            }
            // Each local was either assigned a non-null value or the method threw, so the nullable
            // locals are smart-cast to the constructor's non-null types.
            return SelectParkingFragmentArgs(__spaceDetails, __rentalDetails, __popDestination,
                    __entryPoint)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectParkingFragmentArgs {
            // Mirrors fromBundle but needs no class loader, because the handle holds the objects
            // directly.
            val __spaceDetails : SpaceDetails?
            if (savedStateHandle.contains("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // The type argument is not checked at run time, so a wrong stored type shows
                    // up later as a ClassCastException when the value is used.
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
            val __rentalDetails : RentalDetails?
            if (savedStateHandle.contains("rentalDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    __rentalDetails = savedStateHandle.get<RentalDetails?>("rentalDetails")
                } else {
                    throw UnsupportedOperationException(RentalDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rentalDetails == null) {
                    throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
            }
            val __popDestination : Int?
            if (savedStateHandle.contains("popDestination")) {
                // Unlike Bundle.getInt, this lookup yields Int?, and a key stored with a null
                // value comes back as null, so the explicit null check below is required.
                __popDestination = savedStateHandle["popDestination"]
                if (__popDestination == null) {
                    throw IllegalArgumentException("Argument \"popDestination\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            val __entryPoint : CashlessEntryPoint?
            if (savedStateHandle.contains("entryPoint")) {
                if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java) ||
                        Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
                    // Read the same way as the two objects above; the null check that follows
                    // enforces the non-null property.
                    __entryPoint = savedStateHandle.get<CashlessEntryPoint?>("entryPoint")
                } else {
                    throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__entryPoint == null) {
                    throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue")
            }
            // Returns the same object that fromBundle would build from a Bundle written by
            // toBundle. For example, toSavedStateHandle followed by fromSavedStateHandle gives
            // back an equal data-class instance, as long as SpaceDetails, RentalDetails and
            // CashlessEntryPoint have equality that matches.
            return SelectParkingFragmentArgs(__spaceDetails, __rentalDetails, __popDestination,
                    __entryPoint)
        }
    }
}
