/*
 * Carries the three navigation arguments for the price and charge times screen and converts them
 * to and from a Bundle or a SavedStateHandle. Writers and readers share the string keys
 * "operator", "spaceTitle" and "tariff", so renaming a key in one method breaks the round trip
 * with its counterpart. Every argument is required and non-null: the readers throw
 * IllegalArgumentException when a key is absent or holds null. The tariff is stored according to a
 * runtime type check, as Parcelable first or Serializable otherwise, and
 * UnsupportedOperationException is thrown when MppTariff is neither.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.priceAndChargeTimes

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import java.io.Serializable

data class PriceAndChargeTimesFragmentArgs(
    val operator: String,
    val spaceTitle: String,
    val tariff: MppTariff
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call; the strings are stored directly, while the tariff's
     * storage path is chosen by reflection on MppTariff's class rather than on the instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("operator", this.operator)
        result.putString("spaceTitle", this.spaceTitle)
            // Parcelable is checked before Serializable, so a type that implements both is stored
            // as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
                result.putParcelable("tariff", this.tariff as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                result.putSerializable("tariff", this.tariff as Serializable)
            } else {
                // This is reached only when MppTariff implements neither interface, and no Bundle
                // is returned in that case.
                throw UnsupportedOperationException(MppTariff::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
    }

    /**
     * Mirrors toBundle with the same keys and type checks, so fromSavedStateHandle can read back
     * what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("operator", this.operator)
        result.set("spaceTitle", this.spaceTitle)
            if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java)) {
                result.set("tariff", this.tariff as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                result.set("tariff", this.tariff as Serializable)
            } else {
                throw UnsupportedOperationException(MppTariff::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceAndChargeTimesFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the tariff with this app's classes
            // instead of the default loader.
            bundle.classLoader = PriceAndChargeTimesFragmentArgs::class.java.classLoader
            val __operator : String?
            if (bundle.containsKey("operator")) {
                __operator = bundle.getString("operator")
                if (__operator == null) {
                    throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operator\" is missing and does not have an android:defaultValue")
            }
            val __spaceTitle : String?
            if (bundle.containsKey("spaceTitle")) {
                __spaceTitle = bundle.getString("spaceTitle")
                if (__spaceTitle == null) {
                    throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
            }
            val __tariff : MppTariff?
            if (bundle.containsKey("tariff")) {
                if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java) ||
                        Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    // bundle.get returns the stored object untyped; the cast to MppTariff? lets a
                    // null value reach the explicit check below instead of failing here.
                    __tariff = bundle.get("tariff") as MppTariff?
                } else {
                    throw
                        UnsupportedOperationException(MppTariff::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__tariff == null) {
                    throw IllegalArgumentException("Argument \"tariff\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tariff\" is missing and does not have an android:defaultValue")
            }
            // This is reached only after all three values have passed their null checks, so the
            // nullable locals smart-cast to non-null.
            return PriceAndChargeTimesFragmentArgs(__operator, __spaceTitle, __tariff)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PriceAndChargeTimesFragmentArgs {
            // Validation runs in the same order as fromBundle (operator, then spaceTitle, then
            // tariff), so the first missing or null argument in that order decides which exception
            // is thrown.
            val __operator : String?
            if (savedStateHandle.contains("operator")) {
                __operator = savedStateHandle["operator"]
                if (__operator == null) {
                    throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operator\" is missing and does not have an android:defaultValue")
            }
            val __spaceTitle : String?
            if (savedStateHandle.contains("spaceTitle")) {
                __spaceTitle = savedStateHandle["spaceTitle"]
                if (__spaceTitle == null) {
                    throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
            }
            val __tariff : MppTariff?
            if (savedStateHandle.contains("tariff")) {
                if (Parcelable::class.java.isAssignableFrom(MppTariff::class.java) ||
                        Serializable::class.java.isAssignableFrom(MppTariff::class.java)) {
                    // The indexed get is typed by the declared local, MppTariff?, so a stored null
                    // passes through to the check below.
                    __tariff = savedStateHandle["tariff"]
                } else {
                    throw
                        UnsupportedOperationException(MppTariff::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__tariff == null) {
                    throw IllegalArgumentException("Argument \"tariff\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tariff\" is missing and does not have an android:defaultValue")
            }
            return PriceAndChargeTimesFragmentArgs(__operator, __spaceTitle, __tariff)
        }
    }
}
