/*
 * Carries the five arguments needed to open the Uber ride configuration screen, and converts them
 * to and from a Bundle or a SavedStateHandle. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle. Each pair depends on the same five string
 * keys, so renaming a key in one method but not in the others makes the reading side throw. The
 * readers check each argument for presence and then for null, in declaration order, so the first
 * problem found is the one reported. Only links may be null; every other argument must be present
 * and non-null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration

import java.io.Serializable

/**
 * Typed holder for the screen arguments. Because it is a data class, equals and hashCode treat the
 * links array by reference, not by contents.
 */
data class ConfigureUberRideFragmentArgs(
    val uberRideConfiguration: ProductConfiguration.UberRideConfiguration,
    val productId: String,
    val variantKey: String,
    val links: Array<ProductLink>?,
    val spaceDetails: SpaceDetails
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The check is made on the declared class, not on the value, so the same branch is taken
        // on every call. Parcelable is tried first, so a class that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
            bundle.putParcelable("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
            bundle.putSerializable("uberRideConfiguration", this.uberRideConfiguration as Serializable)
        } else {
            // Reached only if the configuration class implements neither Parcelable nor
            // Serializable, in which case every call throws.
            throw UnsupportedOperationException(
                ProductConfiguration.UberRideConfiguration::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        bundle.putString("productId", this.productId)
        bundle.putString("variantKey", this.variantKey)
        // A null links array is still written under its key, so the key stays present and
        // fromBundle accepts it as null rather than as missing.
        bundle.putParcelableArray("links", this.links)
        bundle.putParcelable("spaceDetails", this.spaceDetails)
        return bundle
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can read the result back with the same
     * names.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val handle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
            handle.set("uberRideConfiguration", this.uberRideConfiguration as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)) {
            handle.set("uberRideConfiguration", this.uberRideConfiguration as Serializable)
        } else {
            throw UnsupportedOperationException(
                ProductConfiguration.UberRideConfiguration::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        handle.set("productId", this.productId)
        handle.set("variantKey", this.variantKey)
        // links is set even when null, so the contains check in fromSavedStateHandle still finds
        // the key.
        handle.set("links", this.links)
        handle.set("spaceDetails", this.spaceDetails)
        return handle
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ConfigureUberRideFragmentArgs {
            // Setting this class's loader before any read lets the Bundle rebuild the app's own
            // Parcelable types, such as SpaceDetails and ProductLink.
            bundle.setClassLoader(ConfigureUberRideFragmentArgs::class.java.classLoader)
            val configuration: ProductConfiguration.UberRideConfiguration?
            if (bundle.containsKey("uberRideConfiguration")) {
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)
                ) {
                    // bundle.get returns whichever form was stored, Parcelable or Serializable,
                    // and the cast turns it back into the configuration type. A value of any other
                    // type fails here with ClassCastException.
                    configuration = bundle.get("uberRideConfiguration") as ProductConfiguration.UberRideConfiguration?
                } else {
                    throw UnsupportedOperationException(
                        ProductConfiguration.UberRideConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null gets a different message from a missing
                // key, which tells a caller which of the two cases happened.
                if (configuration == null) {
                    throw IllegalArgumentException("Argument \"uberRideConfiguration\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uberRideConfiguration\" is missing and does not have an android:defaultValue")
            }
            val productId: String?
            if (bundle.containsKey("productId")) {
                productId = bundle.getString("productId")
                if (productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val variantKey: String?
            if (bundle.containsKey("variantKey")) {
                variantKey = bundle.getString("variantKey")
                if (variantKey == null) {
                    throw IllegalArgumentException("Argument \"variantKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"variantKey\" is missing and does not have an android:defaultValue")
            }
            val links: Array<ProductLink>?
            if (bundle.containsKey("links")) {
                // The array comes back typed as Parcelable[], so each element is cast to
                // ProductLink and copied into a new typed array; casting the whole array at once
                // would fail at runtime. If the key holds null, the safe calls leave links null.
                links = bundle.getParcelableArray("links")?.map { it as ProductLink }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue")
            }
            // Unlike the other arguments, spaceDetails has no separate containsKey check, so a
            // missing key and a null value raise the same exception.
            val spaceDetails = bundle.getParcelable<SpaceDetails>("spaceDetails")
                ?: throw IllegalArgumentException("Required argument \"spaceDetails\" is missing or null")
            return ConfigureUberRideFragmentArgs(configuration, productId, variantKey, links, spaceDetails)
        }

        /**
         * Applies the same checks, in the same order, as fromBundle. There is no class loader
         * step, because values are read from the handle with typed get calls.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfigureUberRideFragmentArgs {
            val configuration: ProductConfiguration.UberRideConfiguration?
            if (savedStateHandle.contains("uberRideConfiguration")) {
                if (Parcelable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductConfiguration.UberRideConfiguration::class.java)
                ) {
                    // The Parcelable or Serializable test only decides whether to read or throw;
                    // both cases use the same typed get.
                    configuration = savedStateHandle.get<ProductConfiguration.UberRideConfiguration?>("uberRideConfiguration")
                } else {
                    throw UnsupportedOperationException(
                        ProductConfiguration.UberRideConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (configuration == null) {
                    throw IllegalArgumentException("Argument \"uberRideConfiguration\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uberRideConfiguration\" is missing and does not have an android:defaultValue")
            }
            val productId: String?
            if (savedStateHandle.contains("productId")) {
                productId = savedStateHandle["productId"]
                if (productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val variantKey: String?
            if (savedStateHandle.contains("variantKey")) {
                variantKey = savedStateHandle["variantKey"]
                if (variantKey == null) {
                    throw IllegalArgumentException("Argument \"variantKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"variantKey\" is missing and does not have an android:defaultValue")
            }
            val links: Array<ProductLink>?
            if (savedStateHandle.contains("links")) {
                // links is read as an Array<Parcelable> and remapped element by element into a
                // ProductLink array, matching fromBundle. A stored null leaves links null.
                links = savedStateHandle.get<Array<Parcelable>>("links")?.map { it as ProductLink }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"links\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, an absent key and a null value are treated alike here.
            val spaceDetails = savedStateHandle.get<SpaceDetails>("spaceDetails")
                ?: throw IllegalArgumentException("Required argument \"spaceDetails\" is missing or null")
            return ConfigureUberRideFragmentArgs(configuration, productId, variantKey, links, spaceDetails)
        }
    }
}
