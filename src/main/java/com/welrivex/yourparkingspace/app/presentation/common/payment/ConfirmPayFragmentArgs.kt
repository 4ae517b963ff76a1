/*
 * Carries the seven navigation arguments for the pay-confirmation screen and turns them into, and
 * back out of, a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle store each field
 * under a key equal to its property name. For the object-typed fields, they choose Parcelable or
 * Serializable storage by checking the declared class. The companion factories read the same keys
 * back. They throw IllegalArgumentException when space, rentalDetails or popDestination is absent
 * or null, and fall back to the constructor defaults for the other four. The key strings must
 * match across all four methods, or a value written on one side is not found on the other.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetail

/**
 * space, rentalDetails and popDestination are required. The four defaulted properties are also the
 * ones the factories treat as optional: a missing key yields null or false, the same values the
 * constructor would give.
 */
data class ConfirmPayFragmentArgs(
    val space: SpaceDetail,
    val rentalDetails: RentalDetails,
    val popDestination: Int,
    val booking: Booking? = null,
    val isExpress: Boolean = false,
    val anprVrn: String? = null,
    val isHonestyMode: Boolean = false,
) : NavArgs {
    /**
     * Writes every property under its own name, including null booking and anprVrn values. The
     * factories therefore see those keys as present and read them back as null rather than as
     * missing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime value. Every call takes the
        // same branch, and that branch depends only on what SpaceDetail implements.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.putParcelable("space", this.space as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.putSerializable("space", this.space as java.io.Serializable)
        } else {
            // Reached only when SpaceDetail implements neither interface. The bundle is then
            // abandoned and no arguments are produced at all.
            throw UnsupportedOperationException(SpaceDetail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.putParcelable("rentalDetails", this.rentalDetails as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.putSerializable("rentalDetails", this.rentalDetails as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(RentalDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a primitive int. fromBundle reads it back with getInt, so the value survives
        // the round trip unchanged.
        result.putInt("popDestination", this.popDestination)
        // Unlike space and rentalDetails, booking has no throwing else branch. If Booking
        // implemented neither interface, the key would simply be left out, and fromBundle would
        // then default it to null.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as java.io.Serializable?)
        }
        result.putBoolean("isExpress", this.isExpress)
        // putString accepts null, so a null VRN is stored explicitly rather than omitted.
        result.putString("anprVrn", this.anprVrn)
        result.putBoolean("isHonestyMode", this.isHonestyMode)
        return result
    }

    /**
     * Mirrors toBundle key for key but writes into a fresh SavedStateHandle. The result can then
     * be read by fromSavedStateHandle, for example in a ViewModel that receives the handle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.set("space", this.space as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
            result.set("space", this.space as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SpaceDetail::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.set("rentalDetails", this.rentalDetails as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
            result.set("rentalDetails", this.rentalDetails as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(RentalDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored boxed as an Int. fromSavedStateHandle reads it as Int? and has to reject a stored
        // null itself.
        result.set("popDestination", this.popDestination)
        // Same rule as in toBundle: booking may be null, and a Booking type that is neither
        // Parcelable nor Serializable leaves the key unset instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as java.io.Serializable?)
        }
        result.set("isExpress", this.isExpress)
        result.set("anprVrn", this.anprVrn)
        result.set("isHonestyMode", this.isHonestyMode)
        return result
    }

    companion object {
        /**
         * Rebuilds the arguments from a Bundle. Required keys must be present and non-null, while
         * optional keys fall back to defaults. Example: a bundle holding only space, rentalDetails
         * and popDestination = 5 yields booking = null, isExpress = false, anprVrn = null and
         * isHonestyMode = false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmPayFragmentArgs {
            // Assigning this class's loader lets the Bundle unparcel SpaceDetail, RentalDetails
            // and Booking instances. Note that this changes the caller's bundle as a side effect.
            bundle.classLoader = ConfirmPayFragmentArgs::class.java.classLoader
            val `__space`:
                    SpaceDetail?
            if (bundle.containsKey("space")) {
                // Either interface is accepted here, because Bundle.get returns the stored object
                // whichever way it was put. The cast then only narrows it to SpaceDetail.
                if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
                    `__space` = bundle.get("space") as SpaceDetail?
                } else {
                    throw UnsupportedOperationException(SpaceDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                // Both cases end in IllegalArgumentException, with different messages.
                if (`__space` == null) {
                    throw IllegalArgumentException("Argument \"space\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"space\" is missing and does not have an android:defaultValue")
            }
            val `__rentalDetails`:
                    RentalDetails?
            if (bundle.containsKey("rentalDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    `__rentalDetails` = bundle.get("rentalDetails") as RentalDetails?
                } else {
                    throw UnsupportedOperationException(RentalDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (`__rentalDetails` == null) {
                    throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
            }
            val `__popDestination` : Int
            if (bundle.containsKey("popDestination")) {
                // getInt cannot tell a stored 0 from a wrong-typed value, since Bundle returns the
                // default 0 in that case. That is why presence is checked with containsKey first.
                `__popDestination` = bundle.getInt("popDestination")
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            // booking is optional. A present key whose value is null is kept as null instead of
            // being rejected the way space and rentalDetails are.
            val `__booking`:
                    Booking?
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    `__booking` = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                `__booking` = null
            }
            // isExpress and isHonestyMode both default to false when absent, matching the
            // constructor defaults.
            val `__isExpress` : Boolean
            if (bundle.containsKey("isExpress")) {
                `__isExpress` = bundle.getBoolean("isExpress")
            } else {
                `__isExpress` = false
            }
            // getString may return null even when the key exists, which is accepted because
            // anprVrn is nullable.
            val `__anprVrn` : String?
            if (bundle.containsKey("anprVrn")) {
                `__anprVrn` = bundle.getString("anprVrn")
            } else {
                `__anprVrn` = null
            }
            val `__isHonestyMode` : Boolean
            if (bundle.containsKey("isHonestyMode")) {
                `__isHonestyMode` = bundle.getBoolean("isHonestyMode")
            } else {
                `__isHonestyMode` = false
            }
            // Passes values in the constructor's positional order, so adding or reordering a
            // property requires updating this call.
            return ConfirmPayFragmentArgs(`__space`, `__rentalDetails`, `__popDestination`, `__booking`,
                    `__isExpress`, `__anprVrn`, `__isHonestyMode`)
        }

        /**
         * Does the same work as fromBundle but reads a SavedStateHandle. Because the handle
         * returns boxed, nullable values, the primitive fields need explicit null checks here,
         * which getInt and getBoolean made unnecessary in fromBundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmPayFragmentArgs {
            val `__space` : SpaceDetail?
            if (savedStateHandle.contains("space")) {
                if (Parcelable::class.java.isAssignableFrom(SpaceDetail::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(SpaceDetail::class.java)) {
                    // The indexed get relies on the caller having stored a SpaceDetail under this
                    // key, as toSavedStateHandle does. The null check below covers a stored null.
                    `__space` = savedStateHandle["space"]
                } else {
                    throw UnsupportedOperationException(SpaceDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (`__space` == null) {
                    throw IllegalArgumentException("Argument \"space\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"space\" is missing and does not have an android:defaultValue")
            }
            val `__rentalDetails` : RentalDetails?
            if (savedStateHandle.contains("rentalDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                    `__rentalDetails` = savedStateHandle["rentalDetails"]
                } else {
                    throw UnsupportedOperationException(RentalDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (`__rentalDetails` == null) {
                    throw IllegalArgumentException("Argument \"rentalDetails\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rentalDetails\" is missing and does not have an android:defaultValue")
            }
            val `__popDestination` : Int?
            if (savedStateHandle.contains("popDestination")) {
                // Read as Int?, so a key set to null is caught below instead of silently becoming
                // 0 as Bundle.getInt would do.
                `__popDestination` = savedStateHandle["popDestination"]
                if (`__popDestination` == null) {
                    throw IllegalArgumentException("Argument \"popDestination\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"popDestination\" is missing and does not have an android:defaultValue")
            }
            val `__booking` : Booking?
            if (savedStateHandle.contains("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    `__booking` = savedStateHandle["booking"]
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                `__booking` = null
            }
            // A stored null here throws even though the property has a default. The default
            // applies only when the key is missing altogether, and the same rule holds for
            // isHonestyMode.
            val `__isExpress` : Boolean?
            if (savedStateHandle.contains("isExpress")) {
                `__isExpress` = savedStateHandle["isExpress"]
                if (`__isExpress` == null) {
                    throw IllegalArgumentException("Argument \"isExpress\" of type boolean does not support null values")
                }
            } else {
                `__isExpress` = false
            }
            // Unlike the Boolean fields, a stored null is accepted, because anprVrn is nullable.
            val `__anprVrn` : String?
            if (savedStateHandle.contains("anprVrn")) {
                `__anprVrn` = savedStateHandle["anprVrn"]
            } else {
                `__anprVrn` = null
            }
            val `__isHonestyMode` : Boolean?
            if (savedStateHandle.contains("isHonestyMode")) {
                `__isHonestyMode` = savedStateHandle["isHonestyMode"]
                if (`__isHonestyMode` == null) {
                    throw IllegalArgumentException("Argument \"isHonestyMode\" of type boolean does not support null values")
                }
            } else {
                `__isHonestyMode` = false
            }
            // At this point every required local has passed a null check, so Kotlin smart-casts
            // them to the non-null constructor parameter types.
            return ConfirmPayFragmentArgs(`__space`, `__rentalDetails`, `__popDestination`, `__booking`,
                    `__isExpress`, `__anprVrn`, `__isHonestyMode`)
        }
    }
}
