/*
 * Carries the four arguments of the manage-extras screen and converts them to and from a Bundle or
 * a SavedStateHandle under fixed string keys. The writers, toBundle and toSavedStateHandle, store
 * spaceTitle as a string and booking as a Parcelable or a Serializable, depending on what Booking
 * implements; toBundle also stores both arrays as Parcelable arrays. The companion readers,
 * fromBundle and fromSavedStateHandle, look up the same keys and rebuild an instance. Every
 * argument is required, so a missing key or a null value makes a reader throw
 * IllegalArgumentException.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * Because this is a data class with Array properties, equals and hashCode compare the arrays by
 * reference, so an instance rebuilt by fromBundle with the same contents is not equal to the one
 * that produced the bundle.
 */
public data class ManageExtrasFragmentArgs(
  public val spaceTitle: String,
  public val booking: Booking,
  public val purchasedProductVariants: Array<PurchasedProductVariantFull>,
  public val availableProducts: Array<Product>,
) : NavArgs {
  public fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("spaceTitle", this.spaceTitle)
    // The branch depends on the Booking class rather than on this instance, so every call takes
    // the same one, and Parcelable wins if Booking implements both.
    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
      __result.putParcelable("booking", this.booking as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
      __result.putSerializable("booking", this.booking as Serializable)
    } else {
      throw UnsupportedOperationException(Booking::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The array elements are written as Parcelables, and reading them back needs the element-wise
    // copy that fromBundle does.
    __result.putParcelableArray("purchasedProductVariants", this.purchasedProductVariants)
    __result.putParcelableArray("availableProducts", this.availableProducts)
    return __result
  }

  /**
   * Uses the same keys and Booking type check as toBundle, but hands booking and both arrays to
   * set as they are instead of using the Bundle put methods.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("spaceTitle", this.spaceTitle)
    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
      __result.set("booking", this.booking as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
      __result.set("booking", this.booking as Serializable)
    } else {
      throw UnsupportedOperationException(Booking::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    __result.set("purchasedProductVariants", this.purchasedProductVariants)
    __result.set("availableProducts", this.availableProducts)
    return __result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ManageExtrasFragmentArgs {
      // Sets this class's loader before any read, so that the app's own Parcelable types in
      // booking and in the arrays can be unmarshalled.
      bundle.classLoader = ManageExtrasFragmentArgs::class.java.classLoader
      // The arguments are read in the order spaceTitle, booking, purchasedProductVariants,
      // availableProducts, and the first one that is missing or null stops the build with
      // IllegalArgumentException.
      val __spaceTitle : String?
      if (bundle.containsKey("spaceTitle")) {
        __spaceTitle = bundle.getString("spaceTitle")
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
          // Both interface cases read the same way, because Bundle.get returns whichever kind was
          // stored; the cast fails with ClassCastException if a value of another type sits under
          // the key.
          __booking = bundle.get("booking") as Booking?
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val __purchasedProductVariants : Array<PurchasedProductVariantFull>?
      if (bundle.containsKey("purchasedProductVariants")) {
        // getParcelableArray returns a Parcelable array, which cannot be cast to
        // Array<PurchasedProductVariantFull> as a whole, so its elements are copied one by one
        // into a new typed array; an element of another type throws ClassCastException.
        val bundleVersion = bundle.getParcelableArray("purchasedProductVariants")
        __purchasedProductVariants = if (bundleVersion != null) {
          Array(bundleVersion.size) { i -> bundleVersion[i] as
              PurchasedProductVariantFull }
        } else {
          null
        }
        // A stored empty array passes this check and gives an empty typed array; only a null value
        // under an existing key is rejected.
        if (__purchasedProductVariants == null) {
          throw IllegalArgumentException("Argument \"purchasedProductVariants\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchasedProductVariants\" is missing and does not have an android:defaultValue")
      }
      val __availableProducts : Array<Product>?
      if (bundle.containsKey("availableProducts")) {
        val bundleVersion = bundle.getParcelableArray("availableProducts")
        __availableProducts = if (bundleVersion != null) {
          // This is the same element-wise copy as above; for example, three stored Product parcels
          // become a new Array<Product> of size 3.
          Array(bundleVersion.size) { i -> bundleVersion[i] as Product }
        } else {
          null
        }
        if (__availableProducts == null) {
          throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
      }
      return ManageExtrasFragmentArgs(__spaceTitle, __booking, __purchasedProductVariants,
          __availableProducts)
    }

    /**
     * Unlike fromBundle, this reader sets no class loader, but the same rules apply: each key is
     * required and each value must be non-null.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ManageExtrasFragmentArgs {
      val __spaceTitle : String?
      if (savedStateHandle.contains("spaceTitle")) {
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
          __booking = savedStateHandle["booking"]
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val __purchasedProductVariants : Array<PurchasedProductVariantFull>?
      if (savedStateHandle.contains("purchasedProductVariants")) {
        // The array is requested as Array<Parcelable> and then copied element by element, so the
        // rebuilt argument is a new typed array whatever concrete array type was stored.
        val savedStateHandleVersion =
            savedStateHandle.get<Array<Parcelable>>("purchasedProductVariants")
        __purchasedProductVariants =
            savedStateHandleVersion?.let { Array(it.size) { i -> it[i] as
            PurchasedProductVariantFull } }
        if (__purchasedProductVariants == null) {
          throw IllegalArgumentException("Argument \"purchasedProductVariants\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchasedProductVariants\" is missing and does not have an android:defaultValue")
      }
      val __availableProducts : Array<Product>?
      if (savedStateHandle.contains("availableProducts")) {
        val savedStateHandleVersion =
            savedStateHandle.get<Array<Parcelable>>("availableProducts")
        // A null array gives null here and is rejected by the check below, while an empty array is
        // kept.
        __availableProducts = savedStateHandleVersion?.let { Array(it.size) { i -> it[i] as Product }
            }
        if (__availableProducts == null) {
          throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
      }
      return ManageExtrasFragmentArgs(__spaceTitle, __booking, __purchasedProductVariants,
          __availableProducts)
    }
  }
}
