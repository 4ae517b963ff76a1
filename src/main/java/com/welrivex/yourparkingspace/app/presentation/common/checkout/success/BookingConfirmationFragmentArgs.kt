/*
 * Carries the arguments of the booking confirmation screen and converts them to and from an
 * Android Bundle or a SavedStateHandle, implementing the Navigation NavArgs contract. toBundle and
 * toSavedStateHandle write every field under a fixed string key, deciding per declared type at
 * runtime whether to store it as Parcelable or Serializable. fromBundle and fromSavedStateHandle
 * read the same keys back, apply defaults for the four optional ones, and throw
 * IllegalArgumentException for missing required keys or nulls in non-null fields. The key strings
 * are the only link between writers and readers, so a key renamed in one method must be renamed in
 * all four. hashCode and toString are overridden so that they read the elements of the bookings
 * array.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import java.io.Serializable

/**
 * Holds the confirmed bookings, the rental and payment types, and optional long-term, hourly-price
 * and express-user details; the last four parameters have defaults, and both readers fall back to
 * those same defaults when a key is absent.
 */
data class BookingConfirmationFragmentArgs(
        val bookings: Array<com.welrivex.yourparkingspace.domain.models.booking.Booking>,
        val bookingType: com.welrivex.yourparkingspace.domain.models.RentalType,
        val ltBookingDetails: com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails?,
        val paymentType: com.welrivex.yourparkingspace.domain.payments.PaymentType,
        val hourlyPriceData: com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData?,
        val expressUser: ExpressUser?,
        val cardLast4: String = "",
        val cardBrand: String = "",
        val isEditing: Boolean = false,
        val hasSiteId: Boolean = false
) : NavArgs {
  /**
   * The casts below name types the compiler cannot prove implement Parcelable or Serializable, so
   * it would warn that they never succeed; each cast sits behind a runtime isAssignableFrom check
   * on the class, which is why the warning is suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Stored as a Parcelable array, which fromBundle has to rebuild element by element into a
    // typed Booking array.
    result.putParcelableArray("bookings", this.bookings)
    // The choice is made on the declared class, not on the value, so it is the same on every call;
    // Parcelable is tested first, so a type implementing both interfaces is always written as
    // Parcelable, and Java enums, being Serializable, take the second branch.
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java)) {
      result.putParcelable("bookingType", this.bookingType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java)) {
      result.putSerializable("bookingType", this.bookingType as Serializable)
    } else {
      // Reached only when the class implements neither interface; because the test is on the
      // class, every call would then throw, and fromBundle fails the same way.
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.models.RentalType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java)) {
      // The nullable cast lets a null value through, so the key is still stored and the field
      // reads back as null; fromBundle rejects a missing ltBookingDetails key even though its
      // value may be null.
      result.putParcelable("ltBookingDetails", this.ltBookingDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java)) {
      result.putSerializable("ltBookingDetails", this.ltBookingDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java)) {
      result.putParcelable("paymentType", this.paymentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java)) {
      result.putSerializable("paymentType", this.paymentType as Serializable)
    } else {
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Empty strings are written as they are; fromBundle falls back to the empty default only when
    // the key is absent, so both paths give the same value.
    result.putString("cardLast4", this.cardLast4)
    result.putString("cardBrand", this.cardBrand)
    // Written after the card fields, unlike the constructor order; key order in a Bundle has no
    // effect on reading.
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java)) {
      result.putParcelable("hourlyPriceData", this.hourlyPriceData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java)) {
      result.putSerializable("hourlyPriceData", this.hourlyPriceData as Serializable?)
    } else {
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Booleans are stored as primitives, so in the Bundle path they can never read back as null.
    result.putBoolean("isEditing", this.isEditing)
    result.putBoolean("hasSiteId", this.hasSiteId)
    // Same nullable handling as ltBookingDetails: a null user is still stored under its key,
    // because fromBundle requires the key to be present.
    if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.putParcelable("expressUser", this.expressUser as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.putSerializable("expressUser", this.expressUser as Serializable?)
    } else {
      throw UnsupportedOperationException(ExpressUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key; fromSavedStateHandle reads the same keys and needs each required
   * one to be present.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The Booking array is stored as it is; fromSavedStateHandle reads it back as an array of
    // Parcelable and casts each element to Booking.
    result.set("bookings", this.bookings)
    // The same class-based Parcelable-then-Serializable choice as in toBundle; here the branch
    // only decides the static type used in the cast before storing.
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java)) {
      result.set("bookingType", this.bookingType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java)) {
      result.set("bookingType", this.bookingType as Serializable)
    } else {
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.models.RentalType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java)) {
      result.set("ltBookingDetails", this.ltBookingDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java)) {
      result.set("ltBookingDetails", this.ltBookingDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java)) {
      result.set("paymentType", this.paymentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java)) {
      result.set("paymentType", this.paymentType as Serializable)
    } else {
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Empty card strings are stored as they are, matching the absent-key fallback in
    // fromSavedStateHandle.
    result.set("cardLast4", this.cardLast4)
    result.set("cardBrand", this.cardBrand)
    if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java)) {
      result.set("hourlyPriceData", this.hourlyPriceData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java)) {
      result.set("hourlyPriceData", this.hourlyPriceData as Serializable?)
    } else {
      throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as boxed Booleans; fromSavedStateHandle rejects an explicit null for these keys,
    // while an absent key defaults to false.
    result.set("isEditing", this.isEditing)
    result.set("hasSiteId", this.hasSiteId)
    if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.set("expressUser", this.expressUser as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
      result.set("expressUser", this.expressUser as Serializable?)
    } else {
      throw UnsupportedOperationException(ExpressUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Compares the fields in turn and returns false at the first difference; nullable fields count
   * as equal when both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BookingConfirmationFragmentArgs) return false
    // The bookings array is compared by reference
    if (bookings != other.bookings) return false
    if (bookingType != other.bookingType) return false
    if (ltBookingDetails != other.ltBookingDetails) return false
    if (paymentType != other.paymentType) return false
    if (hourlyPriceData != other.hourlyPriceData) return false
    if (expressUser != other.expressUser) return false
    if (cardLast4 != other.cardLast4) return false
    if (cardBrand != other.cardBrand) return false
    if (isEditing != other.isEditing) return false
    if (hasSiteId != other.hasSiteId) return false
    return true
  }

  /**
   * Folds each field into the running value as result = 31 * result + fieldHash, with 0 for a null
   * field and 1 or 0 for a boolean. For example, if the running value before isEditing is 0,
   * isEditing true and hasSiteId false give 31 * 1 + 0 = 31, while the reverse gives 0 * 31 + 1 =
   * 1.
   */
  override fun hashCode(): Int {
    // Starts from the elements' hash codes, so two arrays holding equal Booking elements give the
    // same starting value; an empty array starts at 1.
    var result = bookings.contentHashCode()
    result = 31 * result + bookingType.hashCode()
    result = 31 * result + (ltBookingDetails?.hashCode() ?: 0)
    result = 31 * result + paymentType.hashCode()
    result = 31 * result + (hourlyPriceData?.hashCode() ?: 0)
    result = 31 * result + (expressUser?.hashCode() ?: 0)
    result = 31 * result + cardLast4.hashCode()
    result = 31 * result + cardBrand.hashCode()
    result = 31 * result + (if (isEditing) 1 else 0)
    result = 31 * result + (if (hasSiteId) 1 else 0)
    return result
  }

  override fun toString(): String {
    // contentToString prints each Booking, whereas putting the array straight into the template
    // would print only its type and identity hash.
    return "BookingConfirmationFragmentArgs(bookings=${bookings.contentToString()}, bookingType=$bookingType, ltBookingDetails=$ltBookingDetails, paymentType=$paymentType, hourlyPriceData=$hourlyPriceData, expressUser=$expressUser, cardLast4=$cardLast4, cardBrand=$cardBrand, isEditing=$isEditing, hasSiteId=$hasSiteId)"
  }

  public companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookingConfirmationFragmentArgs {
      // Set before any value is read, so that the app's own Parcelable classes can be found when
      // the Bundle is unparcelled.
      bundle.setClassLoader(BookingConfirmationFragmentArgs::class.java.getClassLoader())
      // Kept nullable so that a stored null is caught below with an explicit message rather than a
      // cast failure.
      val __bookings : Array<com.welrivex.yourparkingspace.domain.models.booking.Booking>?
      if (bundle.containsKey("bookings")) {
        // getParcelableArray returns an array of Parcelable, which is why the elements are mapped
        // and cast one by one into a typed Booking array.
        val __bundleBookings = bundle.getParcelableArray("bookings")
        if (__bundleBookings != null) {
          __bookings = __bundleBookings.map {
            // A null element is rejected here, and an element of any other class fails the cast
            // with ClassCastException.
            if (it == null) throw NullPointerException("null cannot be cast to non-null type com.welrivex.yourparkingspace.domain.models.booking.Booking") else it as com.welrivex.yourparkingspace.domain.models.booking.Booking
            }.toTypedArray()
        } else __bookings = null
      } else {
        // bookings has no default, so a missing key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"bookings\" is missing and does not have an android:defaultValue")
      }
      // Covers a present key holding null; an empty array passes, giving arguments with no
      // bookings.
      if (__bookings == null) {
        throw IllegalArgumentException("Argument \"bookings\" is marked as non-null but was passed a null value.")
      }
      val __bookingType : com.welrivex.yourparkingspace.domain.models.RentalType?
      if (bundle.containsKey("bookingType")) {
        // Tests the declared class, matching the choice made when writing; bundle.get returns the
        // value whichever way it was stored.
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java)) {
          // A stored value of another class fails this cast with ClassCastException instead of
          // IllegalArgumentException.
          __bookingType = bundle.get("bookingType") as com.welrivex.yourparkingspace.domain.models.RentalType?
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.models.RentalType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bookingType == null) {
          throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
      }
      val __ltBookingDetails : com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails?
      if (bundle.containsKey("ltBookingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java)) {
          // Unlike bookingType, no null check follows: the key must exist, but its value may be
          // null.
          __ltBookingDetails = bundle.get("ltBookingDetails") as com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails?
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The field is nullable yet has no default, so callers must put this key even when its
        // value is null; toBundle does so.
        throw IllegalArgumentException("Required argument \"ltBookingDetails\" is missing and does not have an android:defaultValue")
      }
      val __paymentType : com.welrivex.yourparkingspace.domain.payments.PaymentType?
      if (bundle.containsKey("paymentType")) {
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java)) {
          __paymentType = bundle.get("paymentType") as com.welrivex.yourparkingspace.domain.payments.PaymentType?
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__paymentType == null) {
          throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
      }
      // The string defaults apply only when the key is absent; a present key holding null is
      // rejected.
      val __cardLast4 : String?
      if (bundle.containsKey("cardLast4")) {
        // getString also returns null when the stored value is not a String, which ends in the
        // same null error.
        __cardLast4 = bundle.getString("cardLast4")
        if (__cardLast4 == null) {
          throw IllegalArgumentException("Argument \"cardLast4\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Matches the constructor default, so arguments built without card details round-trip
        // unchanged.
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
      val __hourlyPriceData : com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData?
      if (bundle.containsKey("hourlyPriceData")) {
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java)) {
          __hourlyPriceData = bundle.get("hourlyPriceData") as com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData?
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Same rule as ltBookingDetails: the key is required, but its value may be null.
        throw IllegalArgumentException("Required argument \"hourlyPriceData\" is missing and does not have an android:defaultValue")
      }
      val __isEditing : Boolean
      if (bundle.containsKey("isEditing")) {
        // getBoolean returns false when the stored value is not a Boolean, so a wrong type reads
        // as false without an error.
        __isEditing = bundle.getBoolean("isEditing")
      } else {
        // A missing key gives false, the constructor default.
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
          throw UnsupportedOperationException(ExpressUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Required like the other nullable details; toBundle always writes it.
        throw IllegalArgumentException("Required argument \"expressUser\" is missing and does not have an android:defaultValue")
      }
      // Values are passed by position in constructor order, not in the order they were read;
      // cardLast4 and cardBrand are both String, so swapping them here would still compile.
      return BookingConfirmationFragmentArgs(__bookings, __bookingType, __ltBookingDetails,
          __paymentType, __hourlyPriceData, __expressUser, __cardLast4, __cardBrand, __isEditing,
          __hasSiteId)
    }

    /**
     * Reads the keys written by toSavedStateHandle under the same required and default rules as
     * fromBundle, except that the boolean values here can be null and are checked.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BookingConfirmationFragmentArgs {
      val __bookings : Array<com.welrivex.yourparkingspace.domain.models.booking.Booking>?
      if (savedStateHandle.contains("bookings")) {
        // Read as an array of Parcelable; the element type is only tested when each element is
        // cast to Booking below.
        val __savedStateHandleBookings = savedStateHandle.get<Array<Parcelable>>("bookings")
        if (__savedStateHandleBookings != null) {
          // A null or non-Booking element fails this cast; unlike fromBundle, no separate null
          // message is raised.
          __bookings = __savedStateHandleBookings.map {
                      it as com.welrivex.yourparkingspace.domain.models.booking.Booking }.toTypedArray()
        } else {
          __bookings = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookings\" is missing and does not have an android:defaultValue")
      }
      // Same rule as fromBundle: a present key holding null is rejected, while an empty array is
      // accepted.
      if (__bookings == null) {
        throw IllegalArgumentException("Argument \"bookings\" is marked as non-null but was passed a null value")
      }
      val __bookingType : com.welrivex.yourparkingspace.domain.models.RentalType?
      if (savedStateHandle.contains("bookingType")) {
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.models.RentalType::class.java)) {
          // The typed get does not check the value's class; a mismatch only surfaces once the
          // value is used as a RentalType.
          __bookingType = savedStateHandle.get<com.welrivex.yourparkingspace.domain.models.RentalType?>("bookingType")
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.models.RentalType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__bookingType == null) {
          throw IllegalArgumentException("Argument \"bookingType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookingType\" is missing and does not have an android:defaultValue")
      }
      val __ltBookingDetails : com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails?
      if (savedStateHandle.contains("ltBookingDetails")) {
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java)) {
          // No null check follows: the key is required, but a null value is allowed.
          __ltBookingDetails = savedStateHandle.get<com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails?>("ltBookingDetails")
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ltBookingDetails\" is missing and does not have an android:defaultValue")
      }
      val __paymentType : com.welrivex.yourparkingspace.domain.payments.PaymentType?
      if (savedStateHandle.contains("paymentType")) {
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java)) {
          __paymentType = savedStateHandle.get<com.welrivex.yourparkingspace.domain.payments.PaymentType?>("paymentType")
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.domain.payments.PaymentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__paymentType == null) {
          throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
      }
      val __cardLast4 : String?
      if (savedStateHandle.contains("cardLast4")) {
        // Indexing the handle gives the stored value as String?, which is null when the key holds
        // null.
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
      val __hourlyPriceData : com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData?
      if (savedStateHandle.contains("hourlyPriceData")) {
        if (Parcelable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java) ||
            Serializable::class.java.isAssignableFrom(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java)) {
          __hourlyPriceData = savedStateHandle.get<com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData?>("hourlyPriceData")
        } else {
          throw UnsupportedOperationException(com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hourlyPriceData\" is missing and does not have an android:defaultValue")
      }
      // Declared Boolean? because the handle stores boxed values; unlike the Bundle path, an
      // explicit null here is an error rather than false.
      val __isEditing : Boolean?
      if (savedStateHandle.contains("isEditing")) {
        __isEditing = savedStateHandle["isEditing"]
        if (__isEditing == null) {
          throw IllegalArgumentException("Argument \"isEditing\" of type boolean does not support null values")
        }
      } else {
        // A missing key gives false, the constructor default.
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
      val __expressUser : ExpressUser?
      if (savedStateHandle.contains("expressUser")) {
        if (Parcelable::class.java.isAssignableFrom(ExpressUser::class.java) ||
            Serializable::class.java.isAssignableFrom(ExpressUser::class.java)) {
          // Required key with a nullable value, as in fromBundle; toSavedStateHandle always stores
          // it.
          __expressUser = savedStateHandle.get<ExpressUser?>("expressUser")
        } else {
          throw UnsupportedOperationException(ExpressUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"expressUser\" is missing and does not have an android:defaultValue")
      }
      // Values are passed in constructor order, as in fromBundle.
      return BookingConfirmationFragmentArgs(__bookings, __bookingType, __ltBookingDetails,
          __paymentType, __hourlyPriceData, __expressUser, __cardLast4, __cardBrand, __isEditing,
          __hasSiteId)
    }
  }
}
