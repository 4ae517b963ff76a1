/*
 * Carries a space title and an array of Product values between navigation destinations by writing
 * them into a Bundle or SavedStateHandle under the keys "spaceTitle" and "products", and by
 * rebuilding them with fromBundle or fromSavedStateHandle. The writers and readers must use the
 * same key strings. Neither argument has a default, so both readers throw IllegalArgumentException
 * when a key is absent or holds null. Products are read back as Parcelable elements and cast to
 * Product one at a time.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.availableExtras

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

/**
 * Because products is an Array, the data-class equals and hashCode compare it by reference, so two
 * instances whose arrays have equal contents but are different objects are not equal.
 */
data class AvailableExtrasFragmentArgs(
  val spaceTitle: String,
  val products: Array<Product>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("spaceTitle", this.spaceTitle)
    // The Array<Product> is passed where a Parcelable array is expected, so Product has to
    // implement Parcelable for this call to compile.
    result.putParcelableArray("products", this.products)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("spaceTitle", this.spaceTitle)
    result.set("products", this.products)
    return result
  }

  companion object {
    @JvmStatic

    fun fromBundle(bundle: Bundle): AvailableExtrasFragmentArgs {
      // This lets the Bundle unparcel Product instances with the class loader that loaded this
      // class.
      bundle.classLoader = AvailableExtrasFragmentArgs::class.java.classLoader
      val __spaceTitle : String?
      if (bundle.containsKey("spaceTitle")) {
        __spaceTitle = bundle.getString("spaceTitle")
        if (__spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      val __products : Array<Product>?
      if (bundle.containsKey("products")) {
        val __array = bundle.getParcelableArray("products")
        if (__array != null) {
          // getParcelableArray returns Array<Parcelable>, so each element is cast to build a typed
          // array, and an element of any other type throws ClassCastException.
          __products = Array(__array.size) { __array[it] as Product }
        } else {
          throw IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue")
      }
      return AvailableExtrasFragmentArgs(__spaceTitle, __products)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AvailableExtrasFragmentArgs {
      val __spaceTitle : String?
      if (savedStateHandle.contains("spaceTitle")) {
        __spaceTitle = savedStateHandle["spaceTitle"]
        if (__spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      val __products : Array<Product>?
      if (savedStateHandle.contains("products")) {
        // A null stored value short-circuits the chain and leaves __products null, which the check
        // below turns into an exception.
        __products = savedStateHandle.get<Array<Parcelable>>("products")?.map { it as Product }?.toTypedArray()
        if (__products == null) {
          throw IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue")
      }
      return AvailableExtrasFragmentArgs(__spaceTitle, __products)
    }
  }
}
