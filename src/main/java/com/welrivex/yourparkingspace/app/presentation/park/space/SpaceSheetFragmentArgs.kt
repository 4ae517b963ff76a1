/*
 * Carries the arguments of the space sheet screen between a Bundle or SavedStateHandle and a typed
 * object: a space info value, a start date, an optional end date, a book-again flag and a monthly
 * plan type. toBundle and toSavedStateHandle write each value under its property name, and
 * fromBundle and fromSavedStateHandle read those same keys back, so a key renamed in one of the
 * four methods must be renamed in all of them. Each object value is stored as Parcelable or
 * Serializable, chosen by testing its class at runtime. The readers demand the spaceInfo,
 * startTime and endTime keys, but fall back to false and LtPlanType.MON_SUN when the last two keys
 * are absent.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.SpaceSheetInfo
import java.io.Serializable
import java.util.Date

/**
 * endTime is the only nullable property, and the defaults for isBookAgain and selectedMonthlyPlan
 * are the same values the two readers use when those keys are missing.
 */
data class SpaceSheetFragmentArgs(
  val spaceInfo: SpaceSheetInfo,
  val startTime: Date,
  val endTime: Date?,
  val isBookAgain: Boolean = false,
  val selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
) : NavArgs {
  /**
   * Builds a fresh Bundle on every call, so changes to the returned Bundle do not flow back into
   * this object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is made on the declared class, not on the instance, and the cast in the chosen
    // branch always matches the interface just tested.
    if (Parcelable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
      result.putParcelable("spaceInfo", this.spaceInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
      result.putSerializable("spaceInfo", this.spaceInfo as Serializable)
    } else {
      throw UnsupportedOperationException(SpaceSheetInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // java.util.Date implements Serializable and not Parcelable, so both dates are written through
    // putSerializable.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("startTime", this.startTime as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("startTime", this.startTime as Serializable)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null endTime is still written, so the key is present with a null value; fromBundle depends
    // on that, since it rejects a missing endTime key but accepts a null one.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("endTime", this.endTime as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("endTime", this.endTime as Serializable?)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isBookAgain", this.isBookAgain)
    // Unlike the other object values, a plan type matching neither interface is simply left out of
    // the Bundle, and fromBundle then reads MON_SUN in its place.
    if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java)) {
      result.putParcelable("selectedMonthlyPlan", this.selectedMonthlyPlan as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
      result.putSerializable("selectedMonthlyPlan", this.selectedMonthlyPlan as Serializable?)
    }
    return result
  }

  /**
   * Writes the same keys and values as toBundle, so the result can be passed to
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
      // set accepts any value, so the Parcelable branch needs no cast.
      result.set("spaceInfo", this.spaceInfo)
    } else if (Serializable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
      result.set("spaceInfo", this.spaceInfo as Serializable)
    } else {
      throw UnsupportedOperationException(SpaceSheetInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("startTime", this.startTime as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("startTime", this.startTime as Serializable)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("endTime", this.endTime as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("endTime", this.endTime as Serializable?)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The flag is stored boxed, which lets fromSavedStateHandle tell a stored null apart from
    // false.
    result.set("isBookAgain", this.isBookAgain)
    if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java)) {
      result.set("selectedMonthlyPlan", this.selectedMonthlyPlan as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
      result.set("selectedMonthlyPlan", this.selectedMonthlyPlan as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpaceSheetFragmentArgs {
      // The class loader is set before any read so that Parcelable classes belonging to the app
      // can be unmarshalled by bundle.get.
      bundle.setClassLoader(SpaceSheetFragmentArgs::class.java.classLoader)
      val __spaceInfo : SpaceSheetInfo?
      if (bundle.containsKey("spaceInfo")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceSheetInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
          // bundle.get is untyped, so a value of some other type stored under this key fails the
          // cast with a ClassCastException instead of reaching the constructor.
          __spaceInfo = bundle.get("spaceInfo") as SpaceSheetInfo?
        } else {
          throw UnsupportedOperationException(SpaceSheetInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected just like a missing key, since
        // spaceInfo is non-null.
        if (__spaceInfo == null) {
          throw IllegalArgumentException("Argument \"spaceInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceInfo\" is missing and does not have an android:defaultValue")
      }
      // startTime follows the same rules as spaceInfo: the key must exist and its value must not
      // be null.
      val __startTime : Date?
      if (bundle.containsKey("startTime")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __startTime = bundle.get("startTime") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__startTime == null) {
          throw IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startTime\" is missing and does not have an android:defaultValue")
      }
      // endTime is the one required key whose value may be null; for example, the Bundle made by
      // toBundle with endTime = null holds the key with null, and reading it gives endTime = null.
      val __endTime : Date?
      if (bundle.containsKey("endTime")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __endTime = bundle.get("endTime") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue")
      }
      val __isBookAgain : Boolean
      if (bundle.containsKey("isBookAgain")) {
        // getBoolean cannot return null, so the value is taken as stored.
        __isBookAgain = bundle.getBoolean("isBookAgain")
      } else {
        // A missing flag gives false, which matches the constructor default.
        __isBookAgain = false
      }
      val __selectedMonthlyPlan : LtPlanType?
      if (bundle.containsKey("selectedMonthlyPlan")) {
        if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java) ||
            Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
          __selectedMonthlyPlan = bundle.get("selectedMonthlyPlan") as LtPlanType?
        } else {
          throw UnsupportedOperationException(LtPlanType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Although this argument has a default, an explicit null under the key is still rejected
        // rather than replaced by MON_SUN.
        if (__selectedMonthlyPlan == null) {
          throw IllegalArgumentException("Argument \"selectedMonthlyPlan\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The fallback is applied only when the key is absent.
        __selectedMonthlyPlan = LtPlanType.MON_SUN
      }
      // Values are passed in constructor order, and by this point every value except endTime has
      // been checked for null.
      return SpaceSheetFragmentArgs(__spaceInfo, __startTime, __endTime, __isBookAgain, __selectedMonthlyPlan)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpaceSheetFragmentArgs {
      val __spaceInfo : SpaceSheetInfo?
      if (savedStateHandle.contains("spaceInfo")) {
        if (Parcelable::class.java.isAssignableFrom(SpaceSheetInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
          __spaceInfo = savedStateHandle.get<SpaceSheetInfo?>("spaceInfo")
        } else {
          throw UnsupportedOperationException(SpaceSheetInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__spaceInfo == null) {
          throw IllegalArgumentException("Argument \"spaceInfo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceInfo\" is missing and does not have an android:defaultValue")
      }
      val __startTime : Date?
      if (savedStateHandle.contains("startTime")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // Both dates are read back as the Date objects that toSavedStateHandle stored.
          __startTime = savedStateHandle.get<Date?>("startTime")
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__startTime == null) {
          throw IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startTime\" is missing and does not have an android:defaultValue")
      }
      val __endTime : Date?
      if (savedStateHandle.contains("endTime")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __endTime = savedStateHandle.get<Date?>("endTime")
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue")
      }
      // The flag is read as Boolean? because a SavedStateHandle may hold a null under this key,
      // which a Bundle read through getBoolean cannot show.
      val __isBookAgain : Boolean?
      if (savedStateHandle.contains("isBookAgain")) {
        __isBookAgain = savedStateHandle.get<Boolean?>("isBookAgain")
        // A stored null is rejected, not turned into false; only a missing key gives the false
        // default below.
        if (__isBookAgain == null) {
          throw IllegalArgumentException("Argument \"isBookAgain\" of type boolean does not support null values")
        }
      } else {
        __isBookAgain = false
      }
      val __selectedMonthlyPlan : LtPlanType?
      if (savedStateHandle.contains("selectedMonthlyPlan")) {
        if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java) ||
            Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
          __selectedMonthlyPlan = savedStateHandle.get<LtPlanType?>("selectedMonthlyPlan")
        } else {
          throw UnsupportedOperationException(LtPlanType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a present but null plan type fails even though the argument has a
        // default.
        if (__selectedMonthlyPlan == null) {
          throw IllegalArgumentException("Argument \"selectedMonthlyPlan\" is marked as non-null but was passed a null value")
        }
      } else {
        __selectedMonthlyPlan = LtPlanType.MON_SUN
      }
      // The constructed arguments match those fromBundle would build from the Bundle made by
      // toBundle for the same values.
      return SpaceSheetFragmentArgs(__spaceInfo, __startTime, __endTime, __isBookAgain,
          __selectedMonthlyPlan)
    }
  }
}
