/*
 * Holds one Boolean argument, isLoggedIn, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isLoggedIn". Both readers fall back to true when the key is
 * absent, which matches the constructor default, so a missing argument and a default-built
 * instance agree.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.addcard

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
            // Points the bundle at this class's loader before any key is read.
            bundle.classLoader = AddPaymentMethodFragmentArgs::class.java.classLoader
            val __isLoggedIn : Boolean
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
                // A key that is present but holds null is rejected here, unlike an absent key,
                // which yields true.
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
