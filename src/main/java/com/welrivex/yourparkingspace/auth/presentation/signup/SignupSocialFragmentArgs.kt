/*
 * Holds the two required navigation arguments for the social signup screen, a SocialProvider and a
 * SocialResult, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "provider" and "result". Writers pick Parcelable or Serializable storage by checking each type's
 * class at runtime. Readers reject a missing or null value, so both arguments must be present on
 * every round trip.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.presentation.models.SocialResult
import java.io.Serializable

/**
 * As a data class, two instances with equal provider and result compare equal, and copy() can
 * replace one argument.
 */
data class SignupSocialFragmentArgs(
  val provider: SocialProvider,
  val result: SocialResult
) : NavArgs {
  /**
   * Builds a new Bundle on each call, and the Parcelable check comes first, so a type that is both
   * is stored as Parcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(SocialProvider::class.java)) {
      result.putParcelable("provider", this.provider)
    } else if (Serializable::class.java.isAssignableFrom(SocialProvider::class.java)) {
      result.putSerializable("provider", this.provider)
    } else {
      // Reached only when the type is neither Parcelable nor Serializable, and enums are
      // Serializable on the JVM, so they take the branch above.
      throw UnsupportedOperationException(SocialProvider::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SocialResult::class.java)) {
      result.putParcelable("result", this.result)
    } else if (Serializable::class.java.isAssignableFrom(SocialResult::class.java)) {
      // The explicit cast is needed because putSerializable takes a Serializable while the
      // declared type is SocialResult.
      result.putSerializable("result", this.result as Serializable)
    } else {
      throw UnsupportedOperationException(SocialResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but stores into a SavedStateHandle, whose set accepts either kind, so both
   * branches do the same put, while the checks still throw for an unsupported type.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SocialProvider::class.java)) {
      result.set("provider", this.provider)
    } else if (Serializable::class.java.isAssignableFrom(SocialProvider::class.java)) {
      result.set("provider", this.provider)
    } else {
      throw UnsupportedOperationException(SocialProvider::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SocialResult::class.java)) {
      result.set("result", this.result)
    } else if (Serializable::class.java.isAssignableFrom(SocialResult::class.java)) {
      result.set("result", this.result as Serializable)
    } else {
      throw UnsupportedOperationException(SocialResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignupSocialFragmentArgs {
      // Points the bundle at this class's loader so that app-defined Parcelable or Serializable
      // values can be rebuilt when read.
      bundle.classLoader = SignupSocialFragmentArgs::class.java.classLoader
      val __provider : SocialProvider?
      if (bundle.containsKey("provider")) {
        if (Parcelable::class.java.isAssignableFrom(SocialProvider::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialProvider::class.java)) {
          // The cast throws ClassCastException if the stored value has another type, while a
          // stored null passes the cast and is caught just below.
          __provider = bundle.get("provider") as SocialProvider?
        } else {
          throw UnsupportedOperationException(SocialProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__provider == null) {
          throw IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a bundle without the key is rejected, for example a bundle holding
        // only "result" fails here before result is read.
        throw IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue")
      }
      val __result : SocialResult?
      if (bundle.containsKey("result")) {
        if (Parcelable::class.java.isAssignableFrom(SocialResult::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialResult::class.java)) {
          __result = bundle.get("result") as SocialResult?
        } else {
          throw UnsupportedOperationException(SocialResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__result == null) {
          throw IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here because every null path above throws.
      return SignupSocialFragmentArgs(__provider, __result)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignupSocialFragmentArgs {
      val __provider : SocialProvider?
      if (savedStateHandle.contains("provider")) {
        if (Parcelable::class.java.isAssignableFrom(SocialProvider::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialProvider::class.java)) {
          __provider = savedStateHandle["provider"]
        } else {
          throw UnsupportedOperationException(SocialProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__provider == null) {
          throw IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue")
      }
      val __result : SocialResult?
      if (savedStateHandle.contains("result")) {
        if (Parcelable::class.java.isAssignableFrom(SocialResult::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialResult::class.java)) {
          __result = savedStateHandle["result"]
        } else {
          throw UnsupportedOperationException(SocialResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__result == null) {
          throw IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue")
      }
      return SignupSocialFragmentArgs(__provider, __result)
    }
  }
}
