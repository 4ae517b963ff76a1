/*
 * Carries the inputs of the booking confirmation screen and converts them to and from a Bundle and
 * a SavedStateHandle. The two instance methods write each property under a key equal to its name,
 * and reflection on the declared class decides whether an object value is cast to Parcelable or
 * Serializable. The two companion factories read the same keys back, copy the booking array
 * element by element, and call the constructor. They throw if a required key is missing or a
 * non-null field holds null, and fall back to the declared defaults for the four optional keys.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import java.io.Serializable

/**
 * Rules for rebuilding: bookings, bookingType and paymentType must be non-null. ltBookingDetails,
 * hourlyPriceData and expressUser may be null, but their keys must still be present. cardLast4,
 * cardBrand, isEditing and hasSiteId are optional, defaulting to an empty string and false.
 * Because bookings is an array, the data-class equals and hashCode compare it by reference, so two
 * instances built from distinct arrays holding the same bookings are not equal.
 */
data class BookingConfirmationFragmentArgs(
  val bookings: Array<Booking>,
  val bookingType: RentalType,
  val ltBookingDetails: LongTermBookingDetails?,
  val paymentType: PaymentType,
  val hourlyPriceData: BookingConfirmationFragment.HourlyPriceData?,
  val expressUser: ExpressUser?,
  val cardLast4: String = "",
  val cardBrand: String = "",
  val isEditing: Boolean = false,
  val hasSiteId: Boolean = false
) : NavArgs {
  /**
   * Packs every property into a new Bundle under its own name. Nullable properties are still
   * written, as null, so their keys exist and the required-key checks in fromBundle pass. The
   * suppression silences the warning on casts the compiler judges impossible, which sit in
   * branches the type checks rule out.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Booking must be Parcelable for this call to compile, since putParcelableArray takes an array
    // of Parcelable.
    result.putParcelableArray("bookings", this.bookings)
    // The branch is fixed by the declared class of RentalType, not by the value, so the same
    // branch runs on every call. An enum that does not implement Parcelable lands in the
    // Serializable branch because every Java enum is Serializable.
    if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
      result.putParcelable("bookingType", this.bookingType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
      result.putSerializable("bookingType", this.bookingType as Serializable)
    } else {
      // Reached only if RentalType is neither Parcelable nor Serializable, and then every call
      // fails before any later key is written.
      throw UnsupportedOperationException(RentalType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
      // The nullable cast lets a null ltBookingDetails be stored, which keeps the key present for
      // fromBundle.
      result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
      result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(LongTermBookingDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.putParcelable("paymentType", this.paymentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.putSerializable("paymentType", this.paymentType as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Empty strings are written as they are; the reader falls back to its default only for a
    // missing key, not for an empty value.
    result.putString("cardLast4", this.cardLast4)
    result.putString("cardBrand", this.cardBrand)
    // hourlyPriceData is nullable, so, as with ltBookingDetails, a null is stored under the key
    // rather than the key being skipped.
    if (Parcelable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
      result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
      result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable?)
    } else {
      throw UnsupportedOperationException(BookingConfirmationFragment.HourlyPriceData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Booleans go in as primitives, so no type check or cast is needed.
    result.putBoolean("isEditing", this.isEditing)
    result.putBoolean("hasSiteId", this.hasSiteId)
    // Last key written; expressUser may be null and is stored either way so that its required key
    // exists.
    if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.putParcelable("expressUser", this.expressUser as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.putSerializable("expressUser", this.expressUser as Serializable?)
    } else {
      throw UnsupportedOperationException(ExpressUser::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key but places the values in a new SavedStateHandle. Here the type
   * checks only choose the cast, since both branches call the same set method.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The Booking array is stored as is, so fromSavedStateHandle must read it back as an array and
    // cast each element.
    result.set("bookings", this.bookings)
    if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
      result.set("bookingType", this.bookingType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
      result.set("bookingType", this.bookingType as Serializable)
    } else {
      throw UnsupportedOperationException(RentalType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
      result.set("ltBookingDetails", this.ltBookingDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
      result.set("ltBookingDetails", this.ltBookingDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(LongTermBookingDetails::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.set("paymentType", this.paymentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.set("paymentType", this.paymentType as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("cardLast4", this.cardLast4)
    result.set("cardBrand", this.cardBrand)
    if (Parcelable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
      result.set("hourlyPriceData", this.hourlyPriceData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
      result.set("hourlyPriceData", this.hourlyPriceData as Serializable?)
    } else {
      throw UnsupportedOperationException(BookingConfirmationFragment.HourlyPriceData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as boxed Booleans; fromSavedStateHandle rejects a null under these keys but defaults
    // a missing one to false.
    result.set("isEditing", this.isEditing)
    result.set("hasSiteId", this.hasSiteId)
    if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.set("expressUser", this.expressUser as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.set("expressUser", this.expressUser as Serializable?)
    } else {
      throw UnsupportedOperationException(ExpressUser::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    /**
     * Rebuilds the arguments from a Bundle, checking keys one by one so the first problem found is
     * the one reported. A missing required key throws IllegalArgumentException (bookings,
     * bookingType, ltBookingDetails, paymentType, hourlyPriceData or expressUser). So does a null
     * value under bookings, bookingType, paymentType, cardLast4 or cardBrand.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookingConfirmationFragmentArgs {
      // Set before any read so the app's own Parcelable classes, such as Booking, can be resolved
      // when the Bundle unparcels its contents.
      bundle.classLoader = BookingConfirmationFragmentArgs::class.java.classLoader
      val __bookings : Array<Booking>?
      if (bundle.containsKey("bookings")) {
        // The array comes back typed as Parcelable elements, so it cannot be cast to
        // Array<Booking> as a whole. Instead, each element is cast into a new array: three stored
        // bookings give a new three-element Array<Booking>, and any non-Booking element throws
        // ClassCastException.
        val __array = bundle.getParcelableArray("bookings")
        __bookings = if (__array != null) {
          Array<Booking>(__array.size) {__array[it] as Booking}
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookings\" is missing and does not have an android:defaultValue")
      }
      // Reached when the key exists but maps to null, which the non-null bookings property cannot
      // hold.
      if (__bookings == null) {
        throw IllegalArgumentException("Argument \"bookings\" is marked as non-null but was passed a null value.")
      }
      val __bookingType : RentalType?
      if (bundle.containsKey("bookingType")) {
        if (Parcelable::class.java.isAssignableFrom(RentalType::class.java) ||
            Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
          // get returns the stored object whichever of putParcelable or putSerializable wrote it,
          // and the cast restores the declared type.
          __bookingType = bundle.get("bookingType") as RentalType?
        } else {
          throw UnsupportedOperationException(RentalType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bookingType == null) {
          throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
      }
      // Unlike bookingType, a null value is accepted here, but the key itself must be present.
      val __ltBookingDetails : LongTermBookingDetails?
      if (bundle.containsKey("ltBookingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
          __ltBookingDetails = bundle.get("ltBookingDetails") as LongTermBookingDetails?
        } else {
          throw UnsupportedOperationException(LongTermBookingDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ltBookingDetails\" is missing and does not have an android:defaultValue")
      }
      val __paymentType : PaymentType?
      if (bundle.containsKey("paymentType")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
          __paymentType = bundle.get("paymentType") as PaymentType?
        } else {
          throw UnsupportedOperationException(PaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__paymentType == null) {
          throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
      }
      // Optional key: a bundle without cardLast4 yields an empty string, while one that maps
      // cardLast4 to null throws.
      val __cardLast4 : String?
      if (bundle.containsKey("cardLast4")) {
        __cardLast4 = bundle.getString("cardLast4")
        if (__cardLast4 == null) {
          throw IllegalArgumentException("Argument \"cardLast4\" is marked as non-null but was passed a null value.")
        }
      } else {
        __cardLast4 = ""
      }
      val __cardBrand : String?
      if (bundle.containsKey("cardBrand")) {
        __cardBrand = bundle.getString("cardBrand")
        if (__cardBrand == null) {
          throw IllegalArgumentException("Argument \"cardBrand\" is marked as non-null but was passed a null value.")
        }
      } else {
        __cardBrand = ""
      }
      val __hourlyPriceData : BookingConfirmationFragment.HourlyPriceData?
      if (bundle.containsKey("hourlyPriceData")) {
        if (Parcelable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)
            || Serializable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
          __hourlyPriceData = bundle.get("hourlyPriceData") as BookingConfirmationFragment.HourlyPriceData?
        } else {
          throw UnsupportedOperationException(BookingConfirmationFragment.HourlyPriceData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hourlyPriceData\" is missing and does not have an android:defaultValue")
      }
      val __isEditing : Boolean
      // getBoolean returns false when the key holds a value of another type, so a missing key and
      // a wrongly typed value both end as false.
      if (bundle.containsKey("isEditing")) {
        __isEditing = bundle.getBoolean("isEditing")
      } else {
        __isEditing = false
      }
      val __hasSiteId : Boolean
      if (bundle.containsKey("hasSiteId")) {
        __hasSiteId = bundle.getBoolean("hasSiteId")
      } else {
        __hasSiteId = false
      }
      val __expressUser : ExpressUser?
      if (bundle.containsKey("expressUser")) {
        if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java) ||
            Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          __expressUser = bundle.get("expressUser") as ExpressUser?
        } else {
          throw UnsupportedOperationException(ExpressUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"expressUser\" is missing and does not have an android:defaultValue")
      }
      // Values are passed in constructor order, not reading order. cardLast4 and cardBrand are
      // both String, so swapping them here would compile and silently exchange the values.
      return BookingConfirmationFragmentArgs(__bookings, __bookingType, __ltBookingDetails, __paymentType, __hourlyPriceData, __expressUser, __cardLast4, __cardBrand, __isEditing, __hasSiteId)
    }

    /**
     * Applies the same required keys, null checks and defaults as fromBundle, but reads from a
     * SavedStateHandle. No class loader is set. The two booleans are read as nullable so that an
     * explicit null can be rejected.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookingConfirmationFragmentArgs {
      val __bookings : Array<Booking>?
      if (savedStateHandle.contains("bookings")) {
        // The cast to an array of Parcelable holds for the Booking array stored by
        // toSavedStateHandle, because JVM arrays are covariant. The element-wise copy then
        // rebuilds a properly typed Array<Booking>.
        val __array = savedStateHandle["bookings"] as Array<Parcelable>?
        __bookings = if (__array != null) {
          Array<Booking>(__array.size) {__array[it] as Booking}
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookings\" is missing and does not have an android:defaultValue")
      }
      if (__bookings == null) {
        throw IllegalArgumentException("Argument \"bookings\" is marked as non-null but was passed a null value")
      }
      val __bookingType : RentalType?
      if (savedStateHandle.contains("bookingType")) {
        if (Parcelable::class.java.isAssignableFrom(RentalType::class.java) ||
            Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
          // No explicit cast is written; the expected type is taken from the declared variable.
          __bookingType = savedStateHandle["bookingType"]
        } else {
          throw UnsupportedOperationException(RentalType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bookingType == null) {
          throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
      }
      // As in fromBundle, null is allowed for ltBookingDetails but a missing key throws.
      val __ltBookingDetails : LongTermBookingDetails?
      if (savedStateHandle.contains("ltBookingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(LongTermBookingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(LongTermBookingDetails::class.java)) {
          __ltBookingDetails = savedStateHandle["ltBookingDetails"]
        } else {
          throw UnsupportedOperationException(LongTermBookingDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ltBookingDetails\" is missing and does not have an android:defaultValue")
      }
      val __paymentType : PaymentType?
      if (savedStateHandle.contains("paymentType")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
          __paymentType = savedStateHandle["paymentType"]
        } else {
          throw UnsupportedOperationException(PaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__paymentType == null) {
          throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
      }
      // Same rule as in fromBundle: a missing key gives an empty string, an explicit null throws.
      val __cardLast4 : String?
      if (savedStateHandle.contains("cardLast4")) {
        __cardLast4 = savedStateHandle["cardLast4"]
        if (__cardLast4 == null) {
          throw IllegalArgumentException("Argument \"cardLast4\" is marked as non-null but was passed a null value")
        }
      } else {
        __cardLast4 = ""
      }
      val __cardBrand : String?
      if (savedStateHandle.contains("cardBrand")) {
        __cardBrand = savedStateHandle["cardBrand"]
        if (__cardBrand == null) {
          throw IllegalArgumentException("Argument \"cardBrand\" is marked as non-null but was passed a null value")
        }
      } else {
        __cardBrand = ""
      }
      val __hourlyPriceData : BookingConfirmationFragment.HourlyPriceData?
      if (savedStateHandle.contains("hourlyPriceData")) {
        if (Parcelable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)
            || Serializable::class.java.isAssignableFrom(BookingConfirmationFragment.HourlyPriceData::class.java)) {
          __hourlyPriceData = savedStateHandle["hourlyPriceData"]
        } else {
          throw UnsupportedOperationException(BookingConfirmationFragment.HourlyPriceData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hourlyPriceData\" is missing and does not have an android:defaultValue")
      }
      // Read as a nullable Boolean so a key holding null can be told apart from a missing key:
      // missing gives false, null throws.
      val __isEditing : Boolean?
      if (savedStateHandle.contains("isEditing")) {
        __isEditing = savedStateHandle["isEditing"]
        if (__isEditing == null) {
          throw IllegalArgumentException("Argument \"isEditing\" of type boolean does not support null values")
        }
      } else {
        __isEditing = false
      }
      val __hasSiteId : Boolean?
      if (savedStateHandle.contains("hasSiteId")) {
        __hasSiteId = savedStateHandle["hasSiteId"]
        if (__hasSiteId == null) {
          throw IllegalArgumentException("Argument \"hasSiteId\" of type boolean does not support null values")
        }
      } else {
        __hasSiteId = false
      }
      // expressUser may be null, but the key is required, so a handle built without it fails here
      // after every earlier check has passed.
      val __expressUser : ExpressUser?
      if (savedStateHandle.contains("expressUser")) {
        if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java) ||
            Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          __expressUser = savedStateHandle["expressUser"]
        } else {
          throw UnsupportedOperationException(ExpressUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"expressUser\" is missing and does not have an android:defaultValue")
      }
      // Same positional constructor order as in fromBundle, with hourlyPriceData and expressUser
      // ahead of the four optional values.
      return BookingConfirmationFragmentArgs(__bookings, __bookingType, __ltBookingDetails, __paymentType, __hourlyPriceData, __expressUser, __cardLast4, __cardBrand, __isEditing, __hasSiteId)
    }
  }
}
