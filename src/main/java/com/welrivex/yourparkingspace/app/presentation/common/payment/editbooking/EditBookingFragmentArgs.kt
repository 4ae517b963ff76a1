/*
 * Holds the arguments for an edit-booking screen and converts them to and from a Bundle and a
 * SavedStateHandle. Writers and readers share the same string keys, so toBundle pairs with
 * fromBundle and toSavedStateHandle pairs with fromSavedStateHandle. Object fields are stored as
 * Parcelable or Serializable, chosen at runtime by checking which interface the class implements.
 * The readers throw IllegalArgumentException when a required key is missing or holds null. Absent
 * optional keys fall back to the same null or false defaults the constructor declares.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

/**
 * spaceDetails, rentalDetails and popDestination have no defaults, and both readers require their
 * keys. The other four properties default to null or false, and the readers use those same values
 * when a key is absent.
 */
data class EditBookingFragmentArgs(
    val spaceDetails: SpaceDetails,
    val rentalDetails: RentalDetails,
    val popDestination: Int,
    val booking: Booking? = null,
    val isExpress: Boolean = false,
    val anprVrn: String? = null,
    val isHonestyMode: Boolean = false
) : NavArgs {
    /**
     * The casts below are guarded by runtime isAssignableFrom checks, so the cast-never-succeeds
     * warning is suppressed rather than the casts removed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class implementing both is written with
        // putParcelable. fromBundle reads it back with a plain bundle.get either way.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
            result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
            // spaceDetails is required, so a type implementing neither interface aborts the whole
            // conversion instead of omitting the key.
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
        result.putInt("popDestination", this.popDestination)
        // The nullable cast lets a null booking be written under its key. fromBundle then finds
        // the key and yields null, the same result as when the key is absent.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable?)
        }
        result.putBoolean("isExpress", this.isExpress)
        // putString accepts null, so the "anprVrn" key is present after every toBundle call, even
        // when the value is null.
        result.putString("anprVrn", this.anprVrn)
        result.putBoolean("isHonestyMode", this.isHonestyMode)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle step for step, using SavedStateHandle.set with identical keys so that
        // fromSavedStateHandle can read the values back.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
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
        // The Int is boxed when stored here. fromSavedStateHandle reads it back as Int? and
        // rejects a null value.
        result.set("popDestination", this.popDestination)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Serializable?)
        }
        result.set("isExpress", this.isExpress)
        result.set("anprVrn", this.anprVrn)
        result.set("isHonestyMode", this.isHonestyMode)
        return result
    }

    /**
     * Covers the untyped bundle.get calls in fromBundle.
     */
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditBookingFragmentArgs {
            // The class loader is set before any read so that Parcelable values of the app's own
            // classes can be unmarshalled. Without it, reading them can fail with
            // ClassNotFoundException.
            bundle.classLoader = EditBookingFragmentArgs::class.java.classLoader
            val __spaceDetails : SpaceDetails?
            if (bundle.containsKey("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    // bundle.get returns the stored value untyped, and the cast to SpaceDetails?
                    // throws ClassCastException if the key holds another type. A stored null
                    // passes the cast and is rejected just below.
                    __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
                    if (__spaceDetails == null) {
                        throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Required keys are checked in declaration order. A bundle holding only
                // "rentalDetails" and "popDestination" therefore fails here, before either of
                // those is read.
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            val __rentalDetails : RentalDetails?
            if (bundle.containsKey("rentalDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    __rentalDetails = bundle.get("rentalDetails") as RentalDetails?
                    if (__rentalDetails == null) {
                        throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RentalDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
            }
            val __popDestination : Int
            if (bundle.containsKey("popDestination")) {
                // containsKey has already passed, so getInt only returns its 0 fallback if the
                // stored value is not an Int.
                __popDestination = bundle.getInt("popDestination")
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // Unlike the two required objects, a null here is accepted. A key holding null
                    // and a missing key both give booking = null.
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __booking = null
            }
            val __isExpress : Boolean
            if (bundle.containsKey("isExpress")) {
                // The boolean flags are optional: a missing key gives false, matching the
                // constructor default.
                __isExpress = bundle.getBoolean("isExpress")
            } else {
                __isExpress = false
            }
            val __anprVrn : String?
            if (bundle.containsKey("anprVrn")) {
                // getString returns null when null was stored, which is what toBundle writes for a
                // missing VRN.
                __anprVrn = bundle.getString("anprVrn")
            } else {
                __anprVrn = null
            }
            val __isHonestyMode : Boolean
            if (bundle.containsKey("isHonestyMode")) {
                __isHonestyMode = bundle.getBoolean("isHonestyMode")
            } else {
                __isHonestyMode = false
            }
            // Arguments are passed positionally in constructor order. The required locals are
            // smart-cast to non-null after their null checks.
            return EditBookingFragmentArgs(__spaceDetails, __rentalDetails, __popDestination,
                __booking, __isExpress, __anprVrn, __isHonestyMode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditBookingFragmentArgs {
            // Unlike fromBundle, no class loader is set. Values are taken through the handle's
            // generic get, with the type inferred from each local's declared type.
            val __spaceDetails : SpaceDetails?
            if (savedStateHandle.contains("spaceDetails")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                    __spaceDetails = savedStateHandle["spaceDetails"]
                    if (__spaceDetails == null) {
                        // A handle can hold null under a present key, which toSavedStateHandle
                        // never writes for this field. Such a value is rejected rather than passed
                        // to the non-null constructor parameter.
                        throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(SpaceDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
            }
            val __rentalDetails : RentalDetails?
            if (savedStateHandle.contains("rentalDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
                        Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    __rentalDetails = savedStateHandle["rentalDetails"]
                    if (__rentalDetails == null) {
                        throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(RentalDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
            }
            // Declared as Int? rather than Int, unlike in fromBundle, because the handle's get can
            // return null for a present key.
            val __popDestination : Int?
            if (savedStateHandle.contains("popDestination")) {
                __popDestination = savedStateHandle["popDestination"]
                if (__popDestination == null) {
                    // The primitive-typed arguments reject null explicitly; there is no fallback
                    // to 0.
                    throw IllegalArgumentException("Argument \"popDestination\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // A null stored under "booking" is accepted, matching the nullable property
                    // and fromBundle's behaviour.
                    __booking = savedStateHandle["booking"]
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __booking = null
            }
            val __isExpress : Boolean?
            if (savedStateHandle.contains("isExpress")) {
                // For the optional flags, a present key holding null is an error, while an absent
                // key defaults to false.
                __isExpress = savedStateHandle["isExpress"]
                if (__isExpress == null) {
                    throw IllegalArgumentException("Argument \"isExpress\" of type boolean does not support null values")
                }
            } else {
                __isExpress = false
            }
            val __anprVrn : String?
            if (savedStateHandle.contains("anprVrn")) {
                // No null check here: anprVrn is nullable, so a stored null and a missing key both
                // give null.
                __anprVrn = savedStateHandle["anprVrn"]
            } else {
                __anprVrn = null
            }
            val __isHonestyMode : Boolean?
            if (savedStateHandle.contains("isHonestyMode")) {
                // Same rule as isExpress: null is rejected, absence means false.
                __isHonestyMode = savedStateHandle["isHonestyMode"]
                if (__isHonestyMode == null) {
                    throw IllegalArgumentException("Argument \"isHonestyMode\" of type boolean does not support null values")
                }
            } else {
                __isHonestyMode = false
            }
            // After the null checks, __popDestination, __isExpress and __isHonestyMode are
            // smart-cast from their nullable declarations to the non-null parameter types.
            return EditBookingFragmentArgs(__spaceDetails, __rentalDetails, __popDestination,
                __booking, __isExpress, __anprVrn, __isHonestyMode)
        }
    }
}
