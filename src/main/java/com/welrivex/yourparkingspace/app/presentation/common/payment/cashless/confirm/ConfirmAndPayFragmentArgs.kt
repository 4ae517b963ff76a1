/*
 * Carries the ten inputs of the confirm-and-pay screen and converts them to and from a Bundle and
 * a SavedStateHandle. toBundle and toSavedStateHandle write every property under a key equal to
 * its property name. fromBundle and fromSavedStateHandle read those same keys back in constructor
 * order, so whatever one writer stores, the matching reader recovers. The readers require every
 * key to be present, even for nullable properties, and throw IllegalArgumentException at the first
 * absent key or at a null for a non-null property. Object properties pass a
 * Parcelable-then-Serializable check on the declared class, so every call takes the same branch.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import java.io.Serializable

/**
 * Only shortTermParkingSessions, longTermParkingDetails and promoCode may hold null; the readers
 * reject null for all other properties. Because this is a data class, equals and hashCode compare
 * the two array properties by reference, so two instances holding distinct arrays with equal
 * contents are not equal.
 */
data class ConfirmAndPayFragmentArgs(
  val spaceDetails: SpaceDetails,
  val vehicleSelectionDetails: VehicleSelectionDetails,
  val shortTermParkingSessions: Array<ShortTermSession>?,
  val longTermParkingDetails: LongTermParkingDetails?,
  val bookingQuote: BookingQuote,
  val promoCode: String?,
  val isLoggedIn: Boolean,
  val reservationRequest: ReservationRequest,
  val popToDestination: Int,
  val selectedProductVariants: Array<ProductVariant>
) : NavArgs {
  /**
   * Returns a new Bundle on each call. Every key is written, including keys whose value is null,
   * so a Bundle built here always passes the key-presence checks in fromBundle.
   */
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    // isAssignableFrom tests the declared class, not the runtime object, so this branch is fixed
    // for SpaceDetails. Parcelable wins when a type implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
    } else {
      // Reached only when SpaceDetails implements neither interface; the Bundle is then never
      // returned.
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same Parcelable-first choice as for spaceDetails, applied to the declared
    // VehicleSelectionDetails class.
    if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
      result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
      result.putSerializable("vehicleSelectionDetails", this.vehicleSelectionDetails as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null array is still written under the key with a null value, and fromBundle turns it back
    // into null rather than an error.
    result.putParcelableArray("shortTermParkingSessions", this.shortTermParkingSessions)
    if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
      // The nullable cast lets a null longTermParkingDetails be written under its key; fromBundle
      // accepts that null for this property.
      result.putParcelable("longTermParkingDetails", this.longTermParkingDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
      result.putSerializable("longTermParkingDetails", this.longTermParkingDetails as
          Serializable?)
    } else {
      throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // bookingQuote is non-null here, and fromBundle rejects a null stored under this key.
    if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
      result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
      result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
    } else {
      throw UnsupportedOperationException(BookingQuote::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // promoCode may be null; the key is still written, so fromBundle returns null instead of
    // reporting a missing key.
    result.putString("promoCode", this.promoCode)
    result.putBoolean("isLoggedIn", this.isLoggedIn)
    // reservationRequest follows the same Parcelable-first rule; fromBundle rejects null for it.
    if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
    } else {
      throw UnsupportedOperationException(ReservationRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as a primitive int; fromBundle reads it back with getInt after confirming the key
    // exists.
    result.putInt("popToDestination", this.popToDestination)
    // This array is never null here, and fromBundle throws if it finds null under this key. An
    // empty array is written and read back as empty.
    result.putParcelableArray("selectedProductVariants", this.selectedProductVariants)
    return result
  }

  /**
   * Mirrors toBundle key for key, but writes into a new SavedStateHandle through set. Because set
   * takes a nullable Any, isLoggedIn and popToDestination are stored boxed, which is why
   * fromSavedStateHandle null-checks them.
   */
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The branch depends only on the SpaceDetails class; either cast stores the same object under
    // the same key.
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.set("spaceDetails", this.spaceDetails as Serializable)
    } else {
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
      result.set("vehicleSelectionDetails", this.vehicleSelectionDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
      result.set("vehicleSelectionDetails", this.vehicleSelectionDetails as Serializable)
    } else {
      throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The typed array is stored under the key, or null when there are no sessions.
    // fromSavedStateHandle reads it as an Array of Parcelable and re-casts each element.
    result.set("shortTermParkingSessions", this.shortTermParkingSessions)
    if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
      // A null value is stored under the key, and fromSavedStateHandle accepts it.
      result.set("longTermParkingDetails", this.longTermParkingDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
      result.set("longTermParkingDetails", this.longTermParkingDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
      result.set("bookingQuote", this.bookingQuote as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
      result.set("bookingQuote", this.bookingQuote as Serializable)
    } else {
      throw UnsupportedOperationException(BookingQuote::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Null is allowed; the key is still set, so the reader finds it.
    result.set("promoCode", this.promoCode)
    result.set("isLoggedIn", this.isLoggedIn)
    if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.set("reservationRequest", this.reservationRequest as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.set("reservationRequest", this.reservationRequest as Serializable)
    } else {
      throw UnsupportedOperationException(ReservationRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Boxed Int; fromSavedStateHandle throws if it reads null here.
    result.set("popToDestination", this.popToDestination)
    // fromSavedStateHandle requires this value to be non-null.
    result.set("selectedProductVariants", this.selectedProductVariants)
    return result
  }

  companion object {
    /**
     * Reads keys in constructor order and throws at the first problem. A Bundle lacking both
     * spaceDetails and bookingQuote therefore reports only spaceDetails.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): ConfirmAndPayFragmentArgs {
      // Set before any read so the Bundle can rebuild the app's own Parcelable classes once it has
      // been parceled; with the default loader, those reads can fail to find the class.
      bundle.classLoader = ConfirmAndPayFragmentArgs::class.java.classLoader
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // bundle.get returns an untyped value; the deprecation is suppressed above. A value of
          // some other type under this key fails the cast with ClassCastException, not
          // IllegalArgumentException.
          __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
          if (__spaceDetails == null) {
            throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key is an error even though toBundle always writes it, so Bundles from other
        // sources must include every key.
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      val __vehicleSelectionDetails : VehicleSelectionDetails?
      if (bundle.containsKey("vehicleSelectionDetails")) {
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
          __vehicleSelectionDetails =
              bundle.get("vehicleSelectionDetails") as VehicleSelectionDetails?
          if (__vehicleSelectionDetails == null) {
            throw IllegalArgumentException("Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
      }
      val __shortTermParkingSessions : Array<ShortTermSession>?
      if (bundle.containsKey("shortTermParkingSessions")) {
        // The returned array's element type may be Parcelable rather than ShortTermSession, so it
        // is copied instead of cast as a whole.
        val result = bundle.getParcelableArray("shortTermParkingSessions")
        if (result != null) {
          // For example, a two-element result becomes Array(2), filled with result[0] and
          // result[1], each cast to ShortTermSession. Any element of another type throws
          // ClassCastException.
          __shortTermParkingSessions = Array(result.size) { result[it] as ShortTermSession }
        } else {
          // A present key holding null is accepted; only an absent key is rejected.
          __shortTermParkingSessions = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
      }
      val __longTermParkingDetails : LongTermParkingDetails?
      if (bundle.containsKey("longTermParkingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
          // Unlike the other object properties, there is no null check, so a stored null becomes a
          // null longTermParkingDetails.
          __longTermParkingDetails = bundle.get("longTermParkingDetails") as
              LongTermParkingDetails?
        } else {
          throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
      }
      val __bookingQuote : BookingQuote?
      if (bundle.containsKey("bookingQuote")) {
        if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) ||
            Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
          // A null stored here is rejected, because bookingQuote is non-null in the constructor.
          __bookingQuote = bundle.get("bookingQuote") as BookingQuote?
          if (__bookingQuote == null) {
            throw IllegalArgumentException("Argument \"bookingQuote\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(BookingQuote::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
      }
      val __promoCode : String?
      if (bundle.containsKey("promoCode")) {
        // getString yields null when null was stored, which gives a null promoCode.
        __promoCode = bundle.getString("promoCode")
      } else {
        throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
      }
      val __isLoggedIn : Boolean
      // The key is checked first because getBoolean on an absent key returns false, which would
      // hide the missing argument.
      if (bundle.containsKey("isLoggedIn")) {
        __isLoggedIn = bundle.getBoolean("isLoggedIn")
      } else {
        throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
      }
      val __reservationRequest : ReservationRequest?
      if (bundle.containsKey("reservationRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
          // Same untyped read and cast as spaceDetails; a null value throws below.
          __reservationRequest = bundle.get("reservationRequest") as ReservationRequest?
          if (__reservationRequest == null) {
            throw IllegalArgumentException("Argument \"reservationRequest\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ReservationRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
      }
      val __popToDestination : Int
      // Checked first for the same reason as isLoggedIn: getInt on an absent key returns 0, which
      // would pass as a valid destination.
      if (bundle.containsKey("popToDestination")) {
        __popToDestination = bundle.getInt("popToDestination")
      } else {
        throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
      }
      val __selectedProductVariants : Array<ProductVariant>?
      if (bundle.containsKey("selectedProductVariants")) {
        // Same element-by-element copy as shortTermParkingSessions, but here a null array is an
        // error.
        val result = bundle.getParcelableArray("selectedProductVariants")
        if (result != null) {
          // An empty stored array yields an empty Array(0), which is accepted.
          __selectedProductVariants = Array(result.size) { result[it] as ProductVariant }
        } else {
          throw IllegalArgumentException("Argument \"selectedProductVariants\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedProductVariants\" is missing and does not have an android:defaultValue")
      }
      // Every non-null local has passed its null check by this point, so it can be passed to the
      // non-null constructor parameters.
      return ConfirmAndPayFragmentArgs(__spaceDetails, __vehicleSelectionDetails, __shortTermParkingSessions, __longTermParkingDetails,
              __bookingQuote, __promoCode, __isLoggedIn, __reservationRequest, __popToDestination,
              __selectedProductVariants)
    }

    /**
     * Applies the same key order and null rules as fromBundle. It has no class-loader step,
     * because the values are read straight from the handle.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmAndPayFragmentArgs {
      val __spaceDetails : SpaceDetails?
      if (savedStateHandle.contains("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // Reads with the expected nullable type, then rejects null, because spaceDetails is
          // required.
          __spaceDetails = savedStateHandle.get<SpaceDetails?>("spaceDetails")
          if (__spaceDetails == null) {
            throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      val __vehicleSelectionDetails : VehicleSelectionDetails?
      if (savedStateHandle.contains("vehicleSelectionDetails")) {
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
          // Null is rejected just below, matching the non-null constructor parameter.
          __vehicleSelectionDetails =
              savedStateHandle.get<VehicleSelectionDetails?>("vehicleSelectionDetails")
          if (__vehicleSelectionDetails == null) {
            throw IllegalArgumentException("Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
      }
      val __shortTermParkingSessions : Array<ShortTermSession>?
      if (savedStateHandle.contains("shortTermParkingSessions")) {
        // Read as an Array of Parcelable, because the stored array's element type is not
        // guaranteed, then copied with a cast on each element.
        val result = savedStateHandle.get<Array<Parcelable>?>("shortTermParkingSessions")
        if (result != null) {
          // For example, three stored sessions produce a new Array(3) of ShortTermSession.
          __shortTermParkingSessions = Array(result.size) { result[it] as ShortTermSession }
        } else {
          // A present key holding null gives null sessions, as in fromBundle.
          __shortTermParkingSessions = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
      }
      val __longTermParkingDetails : LongTermParkingDetails?
      if (savedStateHandle.contains("longTermParkingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
          // No null check: a stored null is accepted for this nullable property.
          __longTermParkingDetails =
              savedStateHandle.get<LongTermParkingDetails?>("longTermParkingDetails")
        } else {
          throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
      }
      val __bookingQuote : BookingQuote?
      if (savedStateHandle.contains("bookingQuote")) {
        if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) ||
            Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
          // bookingQuote must be non-null, so a stored null throws.
          __bookingQuote = savedStateHandle.get<BookingQuote?>("bookingQuote")
          if (__bookingQuote == null) {
            throw IllegalArgumentException("Argument \"bookingQuote\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(BookingQuote::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
      }
      val __promoCode : String?
      if (savedStateHandle.contains("promoCode")) {
        // The indexed read can return null, and promoCode accepts it.
        __promoCode = savedStateHandle["promoCode"]
      } else {
        throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
      }
      val __isLoggedIn : Boolean?
      if (savedStateHandle.contains("isLoggedIn")) {
        // The value comes back boxed, so it may be null even though the property is a primitive
        // Boolean.
        __isLoggedIn = savedStateHandle["isLoggedIn"]
        if (__isLoggedIn == null) {
          // Thrown when the key exists but holds null, for example after set("isLoggedIn", null).
          throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
      }
      val __reservationRequest : ReservationRequest?
      if (savedStateHandle.contains("reservationRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
          // reservationRequest is required, so a stored null throws.
          __reservationRequest = savedStateHandle.get<ReservationRequest?>("reservationRequest")
          if (__reservationRequest == null) {
            throw IllegalArgumentException("Argument \"reservationRequest\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ReservationRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
      }
      val __popToDestination : Int?
      if (savedStateHandle.contains("popToDestination")) {
        // Boxed Int read; a present key holding null is rejected below, because the property
        // cannot be null.
        __popToDestination = savedStateHandle["popToDestination"]
        if (__popToDestination == null) {
          throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
      }
      val __selectedProductVariants : Array<ProductVariant>?
      if (savedStateHandle.contains("selectedProductVariants")) {
        // Same Parcelable-array read as the sessions, but null is not allowed for this property.
        val result = savedStateHandle.get<Array<Parcelable>?>("selectedProductVariants")
        if (result != null) {
          __selectedProductVariants = Array(result.size) { result[it] as ProductVariant }
        } else {
          // Unlike shortTermParkingSessions, a null array here is an error.
          throw IllegalArgumentException("Argument \"selectedProductVariants\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedProductVariants\" is missing and does not have an android:defaultValue")
      }
      // Arguments go to the constructor in the same order the keys were read and validated.
      return ConfirmAndPayFragmentArgs(__spaceDetails, __vehicleSelectionDetails, __shortTermParkingSessions, __longTermParkingDetails,
              __bookingQuote, __promoCode, __isLoggedIn, __reservationRequest, __popToDestination,
              __selectedProductVariants)
    }
  }
}
