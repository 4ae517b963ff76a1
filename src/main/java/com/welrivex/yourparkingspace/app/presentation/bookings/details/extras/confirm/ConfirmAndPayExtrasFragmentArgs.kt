/*
 * Converts the confirm-and-pay extras screen's navigation arguments between the typed data class
 * and the two carriers navigation uses, a Bundle and a SavedStateHandle. toBundle pairs with
 * fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle; each pair writes and reads
 * the same five string keys, so a key renamed on one side alone breaks the round trip. Reads check
 * the required keys in a fixed order and throw on the first one that is absent or null. Booking is
 * written as Parcelable when its class implements that interface, otherwise as Serializable.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * Carries the arguments for the confirm-and-pay extras screen (quoteExpiryParams may be null). Each one is stored
 * under its property name, and a missing key or null value is rejected on read.
 */
data class ConfirmAndPayExtrasFragmentArgs(
    val spaceTitle: String,
    val allowPaypal: Boolean,
    val booking: Booking,
    val selectedVariants: Array<ProductVariant>,
    val quoteExpiryParams: UberQuoteExpiryParams? = null
) : NavArgs {
    /**
     * Builds a new Bundle on each call, with every property under its own name as the key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        result.putBoolean("allowPaypal", this.allowPaypal)
        // The check runs on Booking's runtime class, and Parcelable is tried first, so a Booking
        // implementing both interfaces is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // JVM arrays keep their element type, so this cast holds only when ProductVariant is a
        // Parcelable type.
        result.putParcelableArray("selectedVariants", this.selectedVariants as Array<out
                Parcelable>?)
        // A null quoteExpiryParams is still written, so the key exists with a null value;
        // fromBundle reads that the same as an absent key.
        result.putParcelable("quoteExpiryParams", this.quoteExpiryParams as Parcelable?)
        return result
    }

    /**
     * Writes the same keys as toBundle, but stores selectedVariants as the typed array without a
     * cast.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("spaceTitle", this.spaceTitle)
        result.set("allowPaypal", this.allowPaypal)
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.set("booking", this.booking as Serializable)
        } else {
            throw UnsupportedOperationException(Booking::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("selectedVariants", this.selectedVariants)
        result.set("quoteExpiryParams", this.quoteExpiryParams as Parcelable?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmAndPayExtrasFragmentArgs {
            // The Bundle needs the app's class loader to rebuild Parcelables from app classes such
            // as Booking and ProductVariant.
            bundle.classLoader = ConfirmAndPayExtrasFragmentArgs::class.java.classLoader
            val __spaceTitle : String?
            if (bundle.containsKey("spaceTitle")) {
                __spaceTitle = bundle.getString("spaceTitle")
                // This is the case where the key is present but holds null, for example after a
                // null was put under it.
                if (__spaceTitle == null) {
                    throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
            }
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // bundle.get returns whichever form was stored, Parcelable or Serializable;
                    // any other type stored under this key fails the cast with ClassCastException.
                    __booking = bundle.get("booking") as Booking?
                    if (__booking == null) {
                        throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            val __selectedVariants : Array<com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant>?
            if (bundle.containsKey("selectedVariants")) {
                // getParcelableArray returns an Array<Parcelable>, so each element is cast and a
                // new typed array is built. An element that is not a ProductVariant throws
                // ClassCastException, and an empty array passes through as an empty selection.
                __selectedVariants =
                        bundle.getParcelableArray("selectedVariants")?.map { it as com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant }?.toTypedArray()
                if (__selectedVariants == null) {
                    throw IllegalArgumentException("Argument \"selectedVariants\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedVariants\" is missing and does not have an android:defaultValue")
            }
            // This explicit check is needed because getBoolean returns false for an absent key,
            // which would silently turn PayPal off instead of failing.
            if (!bundle.containsKey("allowPaypal")) {
                throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
            }
            val __allowPaypal = bundle.getBoolean("allowPaypal")
            // Optional: a missing key or a null value gives no expiry.
            val __quoteExpiryParams = bundle.getParcelable<UberQuoteExpiryParams>("quoteExpiryParams")
            return ConfirmAndPayExtrasFragmentArgs(__spaceTitle, __allowPaypal, __booking, __selectedVariants, __quoteExpiryParams)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConfirmAndPayExtrasFragmentArgs {
            val __spaceTitle : String?
            if (savedStateHandle.contains("spaceTitle")) {
                // The stored value's type is inferred from the String? declaration, so a value of
                // another type here fails at the assignment.
                __spaceTitle = savedStateHandle["spaceTitle"]
                if (__spaceTitle == null) {
                    throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
            }
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                        Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    // Unlike fromBundle, there is no Bundle.get here; the handle returns the
                    // stored object, whether it was put in as Parcelable or Serializable.
                    __booking = savedStateHandle["booking"]
                    if (__booking == null) {
                        throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            val __selectedVariants : Array<com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant>?
            if (savedStateHandle.contains("selectedVariants")) {
                // The value is read as Array<Parcelable> and each element is recast, as in
                // fromBundle. A ProductVariant[] also satisfies this read, because JVM arrays are
                // covariant.
                __selectedVariants = savedStateHandle.get<Array<Parcelable>>("selectedVariants")?.map { it as com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant }?.toTypedArray()
                if (__selectedVariants == null) {
                    throw IllegalArgumentException("Argument \"selectedVariants\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedVariants\" is missing and does not have an android:defaultValue")
            }
            // The elvis merges two cases into one "missing" error: an absent key and a key holding
            // null. A stored false is kept as false.
            val __allowPaypal = savedStateHandle.get<Boolean>("allowPaypal")
                ?: throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
            // An absent key and a stored null both give null here.
            val __quoteExpiryParams = savedStateHandle.get<UberQuoteExpiryParams>("quoteExpiryParams")
            return ConfirmAndPayExtrasFragmentArgs(__spaceTitle, __allowPaypal, __booking, __selectedVariants, __quoteExpiryParams)
        }
    }
}
