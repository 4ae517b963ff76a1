/*
 * Carries the nine values the confirm-and-pay screen needs through navigation, and converts them
 * to and from a Bundle or a SavedStateHandle. The two to-methods write each property under a key
 * equal to its name. The two companion from-methods read the same keys back in the same order, so
 * the output of toBundle can go straight into fromBundle. Object-typed properties are stored as
 * Parcelable when their class implements it, otherwise as Serializable, and any other class fails
 * with UnsupportedOperationException. On reading, every key must be present, even for nullable
 * properties, and only the nullable properties may hold null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

/**
 * Holds the arguments unchanged between navigation and the screen. shortTermParkingSessions,
 * longTermParkingDetails and promoCode may be null. The other six must be non-null, and the
 * from-methods enforce that with IllegalArgumentException.
 */
data class ConfirmAndPayFragmentArgs(
  public val spaceDetails: SpaceDetails,
  public val vehicleSelectionDetails: VehicleSelectionDetails,
  public val shortTermParkingSessions: Array<ShortTermSession>?,
  public val longTermParkingDetails: LongTermParkingDetails?,
  public val bookingQuote: BookingQuote,
  public val promoCode: String?,
  public val isLoggedIn: Boolean,
  public val reservationRequest: ReservationRequest,
  public val popToDestination: Int
) : NavArgs {
  /**
   * The suppression silences the compiler's warning on the casts below. Each cast runs only after
   * isAssignableFrom has confirmed at runtime that the property's class implements Parcelable or
   * Serializable. A new Bundle is built on every call.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is written with
    // putParcelable. The test looks at the declared class, not the runtime object, so the same
    // branch is taken on every call.
    if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
      result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
    } else {
      // Throwing here means the caller never receives a partly filled Bundle. Values already
      // written are dropped with the local result.
      throw UnsupportedOperationException(SpaceDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
      result.putParcelable("vehicleSelectionDetails", this.vehicleSelectionDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
      result.putSerializable("vehicleSelectionDetails", this.vehicleSelectionDetails as
          Serializable)
    } else {
      throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Written directly as a Parcelable array. A null array is stored as a null value under the
    // key, which keeps the key present so fromBundle accepts it.
    result.putParcelableArray("shortTermParkingSessions", this.shortTermParkingSessions)
    if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
      // The nullable cast lets a null value through. The key is still written, holding null, and
      // fromBundle accepts that because this property may be null.
      result.putParcelable("longTermParkingDetails", this.longTermParkingDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
      result.putSerializable("longTermParkingDetails", this.longTermParkingDetails as
          Serializable?)
    } else {
      throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same Parcelable-then-Serializable choice as above, so the way each object is stored is fixed
    // by its class alone.
    if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java)) {
      result.putParcelable("bookingQuote", this.bookingQuote as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
      result.putSerializable("bookingQuote", this.bookingQuote as Serializable)
    } else {
      throw UnsupportedOperationException(BookingQuote::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null promoCode still creates the key. For example, toBundle with promoCode = null followed
    // by fromBundle gives back promoCode = null rather than failing for a missing key.
    result.putString("promoCode", this.promoCode)
    // Stored with a typed putter; fromBundle reads it back with getBoolean.
    result.putBoolean("isLoggedIn", this.isLoggedIn)
    if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.putParcelable("reservationRequest", this.reservationRequest as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.putSerializable("reservationRequest", this.reservationRequest as Serializable)
    } else {
      throw UnsupportedOperationException(ReservationRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored with putInt; fromBundle reads it back with getInt under the same key.
    result.putInt("popToDestination", this.popToDestination)
    return result
  }

  /**
   * Mirrors toBundle key for key, but writes into a new SavedStateHandle through set. It uses the
   * same Parcelable-before-Serializable order and throws the same exception for any other class,
   * so fromSavedStateHandle can rebuild the same values.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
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
    // The array is stored as given, with no conversion. fromSavedStateHandle reads it back as
    // Array<Parcelable> and casts each element.
    result.set("shortTermParkingSessions", this.shortTermParkingSessions)
    if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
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
    result.set("promoCode", this.promoCode)
    // Set boxes the Boolean. fromSavedStateHandle therefore reads it as a nullable Boolean and
    // rejects a null.
    result.set("isLoggedIn", this.isLoggedIn)
    if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.set("reservationRequest", this.reservationRequest as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
      result.set("reservationRequest", this.reservationRequest as Serializable)
    } else {
      throw UnsupportedOperationException(ReservationRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Boxed like isLoggedIn, and checked for null on the way back in.
    result.set("popToDestination", this.popToDestination)
    return result
  }

  public companion object {
    /**
     * Reads the nine keys in constructor order and stops at the first problem. A missing key
     * throws IllegalArgumentException, and so does a null in a non-null property. A property class
     * that is neither Parcelable nor Serializable throws UnsupportedOperationException. Nothing is
     * returned unless all nine reads succeed.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConfirmAndPayFragmentArgs {
      // Sets the loader before any read so that Parcelable values of this app's own classes can be
      // unmarshalled from the Bundle. Without it, those classes may not be found when the values
      // are read.
      bundle.setClassLoader(ConfirmAndPayFragmentArgs::class.java.classLoader)
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // bundle.get returns the stored object whichever putter wrote it, so one read covers
          // both Parcelable and Serializable storage. Casting to the nullable type lets the check
          // below report a null with a clear message.
          __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
          if (__spaceDetails == null) {
            throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      val __vehicleSelectionDetails : VehicleSelectionDetails?
      if (bundle.containsKey("vehicleSelectionDetails")) {
        if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
          __vehicleSelectionDetails = bundle.get("vehicleSelectionDetails") as VehicleSelectionDetails?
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
        // getParcelableArray returns an Array<Parcelable>, which cannot be cast to
        // Array<ShortTermSession> as a whole. Each element is cast instead and a new typed array
        // is built. A null array stays null through the safe calls, and an element of another type
        // throws ClassCastException.
        __shortTermParkingSessions = bundle.getParcelableArray("shortTermParkingSessions")?.map {
          it as ShortTermSession }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
      }
      val __longTermParkingDetails : LongTermParkingDetails?
      if (bundle.containsKey("longTermParkingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
          // No null check follows, because this property is nullable: a present key holding null
          // yields null.
          __longTermParkingDetails = bundle.get("longTermParkingDetails") as LongTermParkingDetails?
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
        // A present key holding null yields null here; only an absent key is rejected.
        __promoCode = bundle.getString("promoCode")
      } else {
        throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
      }
      val __isLoggedIn : Boolean
      // The containsKey guard matters because getBoolean returns false for an absent key. Without
      // the guard, a missing argument would pass silently as false.
      if (bundle.containsKey("isLoggedIn")) {
        __isLoggedIn = bundle.getBoolean("isLoggedIn")
      } else {
        throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
      }
      val __reservationRequest : ReservationRequest?
      if (bundle.containsKey("reservationRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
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
      if (bundle.containsKey("popToDestination")) {
        // Same guard as isLoggedIn: getInt returns 0 for an absent key, so only containsKey tells
        // a missing argument from a stored 0.
        __popToDestination = bundle.getInt("popToDestination")
      } else {
        throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
      }
      // Every non-null parameter here has passed its null check, because each null case threw
      // above. That lets the nullable locals be passed where non-null values are required.
      return ConfirmAndPayFragmentArgs(__spaceDetails, __vehicleSelectionDetails,
          __shortTermParkingSessions, __longTermParkingDetails, __bookingQuote, __promoCode,
          __isLoggedIn, __reservationRequest, __popToDestination)
    }

    /**
     * Applies the same rules, order and exceptions as fromBundle, but reads through contains and
     * get. No class loader is set, and primitives come back boxed and nullable.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmAndPayFragmentArgs {
      val __spaceDetails : SpaceDetails?
      if (savedStateHandle.contains("spaceDetails")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // Read with get typed to the nullable property type; a null value is rejected just
          // below, matching fromBundle's non-null rule.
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
        __shortTermParkingSessions =
            savedStateHandle.get<Array<Parcelable>?>("shortTermParkingSessions")?.map {
              it as ShortTermSession }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
      }
      val __longTermParkingDetails : LongTermParkingDetails?
      if (savedStateHandle.contains("longTermParkingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
          // Left nullable on purpose: a present key holding null becomes a null
          // longTermParkingDetails, as in fromBundle.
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
        // Like fromBundle, a present key holding null is accepted and gives a null promoCode.
        __promoCode = savedStateHandle.get<String?>("promoCode")
      } else {
        throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
      }
      val __isLoggedIn : Boolean?
      if (savedStateHandle.contains("isLoggedIn")) {
        // Read as nullable because set can store null under this key. Such a value is rejected
        // here, whereas getBoolean in fromBundle never yields null.
        __isLoggedIn = savedStateHandle.get<Boolean?>("isLoggedIn")
        if (__isLoggedIn == null) {
          throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
      }
      val __reservationRequest : ReservationRequest?
      if (savedStateHandle.contains("reservationRequest")) {
        if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
            Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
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
        // Same treatment as isLoggedIn. A stored null is rejected, so the constructor always
        // receives a real Int.
        __popToDestination = savedStateHandle.get<Int?>("popToDestination")
        if (__popToDestination == null) {
          throw IllegalArgumentException("Argument \"popToDestination\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
      }
      // Builds the result only after all nine keys have been read and checked, in the same order
      // the constructor declares them.
      return ConfirmAndPayFragmentArgs(__spaceDetails, __vehicleSelectionDetails,
          __shortTermParkingSessions, __longTermParkingDetails, __bookingQuote, __promoCode,
          __isLoggedIn, __reservationRequest, __popToDestination)
    }
  }
}
