/*
 * Holds the two required arguments for the extras details destination and converts them to and
 * from a Bundle or a SavedStateHandle. The write methods store the name as a String and the
 * products as a Parcelable array under the keys "spaceName" and "products". The read methods look
 * for those same keys. Each reader requires both keys to be present and non-null, otherwise it
 * throws IllegalArgumentException, and it then casts every array element back to Product. Any
 * change to a key must be made in all four methods.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spaceExtras

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

data class SpaceExtrasDetailsFragmentArgs(
    val spaceName: String,
    val products: Array<Product>,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("spaceName", this.spaceName)
        // The products are stored as a Parcelable array, and fromBundle rebuilds them by casting
        // each element back to Product.
        result.putParcelableArray("products", this.products as Array<out Parcelable?>)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("spaceName", this.spaceName)
        result.set("products", this.products as Array<Parcelable?>)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpaceExtrasDetailsFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel the Product
            // elements with this app's classes.
            bundle.classLoader = SpaceExtrasDetailsFragmentArgs::class.java.classLoader
            val __spaceName : String?
            if (bundle.containsKey("spaceName")) {
                __spaceName = bundle.getString("spaceName")
                if (__spaceName == null) {
                    throw IllegalArgumentException("Argument \"spaceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceName\" is missing and does not have an android:defaultValue")
            }
            val __products : Array<Product>?
            if (bundle.containsKey("products")) {
                val __array = bundle.getParcelableArray("products")
                if (__array != null) {
                    // The Parcelable array can't be reinterpreted as Array<Product>, so a new
                    // array of the same size is filled element by element. For example, three
                    // parcelled products give a three-element Array<Product>, and any element that
                    // is not a Product throws ClassCastException.
                    __products = Array(__array.size) { __array[it] as Product }
                } else {
                    throw IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue")
            }
            return SpaceExtrasDetailsFragmentArgs(__spaceName, __products)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SpaceExtrasDetailsFragmentArgs {
            // The same presence and null checks as fromBundle, but no class loader is set, because
            // values are read straight from the handle.
            val __spaceName : String?
            if (savedStateHandle.contains("spaceName")) {
                __spaceName = savedStateHandle["spaceName"]
                if (__spaceName == null) {
                    throw IllegalArgumentException("Argument \"spaceName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"spaceName\" is missing and does not have an android:defaultValue")
            }
            val __products : Array<Product>?
            if (savedStateHandle.contains("products")) {
                // The products are read back as Array<Parcelable>, matching how toSavedStateHandle
                // stores them, then copied into an Array<Product> in the same way as fromBundle.
                val __array = savedStateHandle.get<Array<Parcelable>?>("products")
                if (__array != null) {
                    __products = Array(__array.size) { __array[it] as Product }
                } else {
                    throw IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue")
            }
            return SpaceExtrasDetailsFragmentArgs(__spaceName, __products)
        }
    }
}
