/*
 * Holds the one navigation argument "isLoggedIn", defaulting to true, and converts it to and from
 * a Bundle or a SavedStateHandle. The same key is used in every direction, so values written by
 * toBundle or toSavedStateHandle are read back by the matching factory.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddPaymentMethodFragmentArgs(
  val isLoggedIn: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isLoggedIn", this.isLoggedIn)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isLoggedIn", this.isLoggedIn)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddPaymentMethodFragmentArgs {
      bundle.setClassLoader(AddPaymentMethodFragmentArgs::class.java.classLoader)
      val __isLoggedIn : Boolean
      // A missing key falls back to true, matching the constructor default.
      if (bundle.containsKey("isLoggedIn")) {
        __isLoggedIn = bundle.getBoolean("isLoggedIn")
      } else {
        __isLoggedIn = true
      }
      return AddPaymentMethodFragmentArgs(__isLoggedIn)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddPaymentMethodFragmentArgs {
      val __isLoggedIn : Boolean?
      if (savedStateHandle.contains("isLoggedIn")) {
        __isLoggedIn = savedStateHandle["isLoggedIn"]
        if (__isLoggedIn == null) {
          throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
        }
      } else {
        __isLoggedIn = true
      }
      return AddPaymentMethodFragmentArgs(__isLoggedIn)
    }
  }
}
