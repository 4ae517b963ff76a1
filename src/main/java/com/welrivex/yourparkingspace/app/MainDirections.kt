/*
 * Builds the navigation actions for the app's navigation graph. Each companion function wraps its
 * arguments in a small data class that implements NavDirections, which pairs a fixed action ID
 * from R.id with a Bundle of arguments. The Bundle is built again on every read of arguments, so
 * nothing is cached or shared between instances. For each non-primitive argument, the getter tests
 * at run time whether the declared class implements Parcelable or Serializable and uses the
 * matching put call. Most of these tests throw UnsupportedOperationException when neither applies.
 */
package com.welrivex.yourparkingspace.app

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog.Type
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails.Media
import com.welrivex.yourparkingspace.domain.models.SpaceSheetInfo
import java.io.Serializable
import java.util.Date

/**
 * The private constructor means this class is never instantiated; it is used only through its
 * companion functions and nested classes.
 */
class MainDirections private constructor() {
  companion object {
    /**
     * Passes all four arguments unchanged to ToSelectParking, which turns them into a Bundle only
     * when arguments is read.
     */
    fun toSelectParking(
      spaceDetails: SpaceDetails,
      rentalDetails: RentalDetails,
      @IdRes popDestination: Int,
      entryPoint: CashlessEntryPoint
    ): NavDirections =
        MainDirections.ToSelectParking(
          spaceDetails, rentalDetails,
          popDestination, entryPoint
        )

    /**
     * The returned object holds a reference to the options array, not a copy, so changes made to
     * the array before the Bundle is read appear in it.
     */
    fun toSelectOption(options: Array<SelectionOption>, type: Type): NavDirections =
        MainDirections.ToSelectOption(options, type)

    /**
     * The defaults match the data class, so a call that omits isBookAgain and selectedMonthlyPlan
     * gets false and MON_SUN.
     */
    fun toSpaceSheet(
      spaceInfo: SpaceSheetInfo,
      startTime: Date,
      endTime: Date?,
      isBookAgain: Boolean = false,
      selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
    ): NavDirections =
        MainDirections.ToSpaceSheet(spaceInfo, startTime, endTime, isBookAgain, selectedMonthlyPlan)

    fun toPhotos(photos: Array<Media>, position: Int): NavDirections =
        MainDirections.ToPhotos(photos, position)

    fun toMppCheckout(mppSpaceDetails: MppSpaceDetails): NavDirections =
        MainDirections.ToMppCheckout(mppSpaceDetails)

    /**
     * No arguments travel with this action, so ActionOnlyNavDirections carries only the action ID
     * and an empty Bundle.
     */
    fun toShortcutAppFeedback(): NavDirections = ActionOnlyNavDirections(R.id.toShortcutAppFeedback)
  }

  /**
   * Arguments for the space sheet; endTime may be null, while startTime is always present.
   */
  data class ToSpaceSheet(
    val spaceInfo: SpaceSheetInfo,
    val startTime: Date,
    val endTime: Date?,
    val isBookAgain: Boolean = false,
    val selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
  ) : NavDirections {
    override val actionId: Int = R.id.toSpaceSheet

    override val arguments: Bundle
      get() = Bundle().apply {
      // spaceInfo is given to putParcelable without a cast, so SpaceSheetInfo must be Parcelable
      // for this to compile, and this branch is the one taken.
      if (Parcelable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
          putParcelable("spaceInfo", this@ToSpaceSheet.spaceInfo)
      } else if (Serializable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
          putSerializable("spaceInfo", this@ToSpaceSheet.spaceInfo as Serializable)
      } else {
          throw UnsupportedOperationException(SpaceSheetInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
      // java.util.Date implements Serializable but not Parcelable, so startTime goes through
      // putSerializable; endTime below follows the same path.
      if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          putParcelable("startTime", this@ToSpaceSheet.startTime as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          putSerializable("startTime", this@ToSpaceSheet.startTime)
      } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          putParcelable("endTime", this@ToSpaceSheet.endTime as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // A null endTime is still written, as a null value under the endTime key, rather than
          // left out of the Bundle.
          putSerializable("endTime", this@ToSpaceSheet.endTime)
      } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
      putBoolean("isBookAgain", this@ToSpaceSheet.isBookAgain)
      // This test has no else branch, so a plan type that is neither Parcelable nor Serializable
      // would leave the key out instead of throwing.
      if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java)) {
          putParcelable("selectedMonthlyPlan", this@ToSpaceSheet.selectedMonthlyPlan as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
          putSerializable("selectedMonthlyPlan", this@ToSpaceSheet.selectedMonthlyPlan)
      }
    }
  }

  /**
   * Because options is an array, the generated equals and hashCode compare it by reference, so two
   * instances holding arrays with equal contents are not equal.
   */
  data class ToSelectOption(
    val options: Array<SelectionOption>,
    val type: Type
  ) : NavDirections {
    override val actionId: Int = R.id.toSelectOption

    override val arguments: Bundle
      get() = Bundle().apply {
      // putParcelableArray takes only Parcelable elements, so SelectionOption must be Parcelable
      // for this line to compile.
      putParcelableArray("options", this@ToSelectOption.options)
      if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
          putParcelable("type", this@ToSelectOption.type)
      } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
          putSerializable("type", this@ToSelectOption.type)
      } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  /**
   * The photos array is compared by reference in equals, as with the array in ToSelectOption.
   */
  data class ToPhotos(
    val photos: Array<Media>,
    val position: Int
  ) : NavDirections {
    override val actionId: Int = R.id.toPhotos

    override val arguments: Bundle
      get() = Bundle().apply {
      putParcelableArray("photos", this@ToPhotos.photos)
      // position is stored as given, with no check that it falls inside the bounds of photos.
      putInt("position", this@ToPhotos.position)
    }
  }

  /**
   * Carries the checkout inputs together with popDestination, an ID resource stored as a plain
   * Int.
   */
  data class ToSelectParking(
    val spaceDetails: SpaceDetails,
    val rentalDetails: RentalDetails,
    @IdRes val popDestination: Int,
    val entryPoint: CashlessEntryPoint
  ) : NavDirections {
    override val actionId: Int = R.id.toSelectParking

    override val arguments: Bundle
      get() = Bundle().apply {
      // Neither spaceDetails nor rentalDetails is cast before putParcelable, so both types must be
      // Parcelable for the code to compile.
      if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          putParcelable("spaceDetails", this@ToSelectParking.spaceDetails)
      } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          putSerializable("spaceDetails", this@ToSelectParking.spaceDetails as Serializable)
      } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }

      if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
          putParcelable("rentalDetails", this@ToSelectParking.rentalDetails)
      } else if (Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
          putSerializable("rentalDetails", this@ToSelectParking.rentalDetails as Serializable)
      } else {
          throw UnsupportedOperationException(RentalDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
      putInt("popDestination", this@ToSelectParking.popDestination)

      // The cast to Parcelable is needed only on this branch; when CashlessEntryPoint is
      // Serializable instead, it is stored with putSerializable without a cast.
      if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
          putParcelable("entryPoint", this@ToSelectParking.entryPoint as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
          putSerializable("entryPoint", this@ToSelectParking.entryPoint)
      } else {
          throw UnsupportedOperationException(CashlessEntryPoint::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  /**
   * Holds the single MppSpaceDetails argument for the MPP checkout action.
   */
  data class ToMppCheckout(
    val mppSpaceDetails: MppSpaceDetails
  ) : NavDirections {
    override val actionId: Int = R.id.toMppCheckout

    override val arguments: Bundle
      get() = Bundle().apply {
      // Uses the same Parcelable, Serializable, else-throw order as the other classes, under the
      // key mppSpaceDetails.
      if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
        putParcelable("mppSpaceDetails", this@ToMppCheckout.mppSpaceDetails)
      } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
        putSerializable("mppSpaceDetails", this@ToMppCheckout.mppSpaceDetails as Serializable)
      } else {
        throw UnsupportedOperationException(MppSpaceDetails::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
