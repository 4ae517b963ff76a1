/*
 * Builds the navigation actions that leave the space sheet. Each nested data class pairs one
 * action id from R.id with the values its destination needs. Its arguments getter packs those
 * values into a Bundle under fixed string keys. Callers get instances from the companion factory
 * functions, which return them typed only as NavDirections. Values that are not primitive are
 * written as Parcelable or Serializable, chosen by a class check that runs on every read of
 * arguments. A type that is neither makes that read throw. The actions share no state.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.park.space.cancellation.CancellationPolicyType
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.io.Serializable

/**
 * The private constructor means the outer class has no instances. It only groups the action
 * classes and the companion factories.
 */
class SpaceSheetFragmentDirections private constructor() {
  /**
   * Opens the information sheet for one space. If a caller leaves out hideNoticeBanner, false is
   * stored under the hideNoticeBanner key.
   */
  data class ToInformationSheet(
    val spaceDetails: SpaceDetails,
    val hideNoticeBanner: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.toInformationSheet

    /**
     * This is recomputed on every read and builds a new Bundle each time, so changes made to a
     * returned Bundle do not appear in later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check looks at the declared class SpaceDetails, not the runtime object, so every
        // instance takes the same branch. Parcelable wins if the class implements both interfaces.
        // A Kotlin enum would take the Serializable branch, because every enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          // The exception is thrown from the getter, so a type that is neither Parcelable nor
          // Serializable fails only when arguments is read, not when the action is built.
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Booleans are stored without a check. The receiver reads each value back by the same
        // string key, so renaming a key here breaks that lookup.
        result.putBoolean("hideNoticeBanner", this.hideNoticeBanner)
        return result
      }
  }

  /**
   * Opens the cancellation policy screen with the space title, the seasonal flag, the preselected
   * policy type and the airport flag.
   */
  data class ToCancellationPolicy(
    val spaceTitle: String,
    val supportsSeasonal: Boolean,
    val selectedPolicyType: CancellationPolicyType,
    val isAirportSpace: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.toCancellationPolicy

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        result.putBoolean("supportsSeasonal", this.supportsSeasonal)
        // Uses the same Parcelable-first choice as for SpaceDetails, here applied to
        // CancellationPolicyType.
        if (Parcelable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
          result.putParcelable("selectedPolicyType", this.selectedPolicyType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
          result.putSerializable("selectedPolicyType",
              this.selectedPolicyType as Serializable)
        } else {
          throw UnsupportedOperationException(CancellationPolicyType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isAirportSpace", this.isAirportSpace)
        return result
      }
  }

  /**
   * This data class has an Array property, and data-class equality compares arrays by reference.
   * Two actions holding equal but distinct products arrays are therefore not equal.
   */
  data class ToAvailableExtras(
    val spaceTitle: String,
    val products: Array<Product>
  ) : NavDirections {
    override val actionId: Int = R.id.toAvailableExtras

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        // The array is passed straight to putParcelableArray. This compiles only because Product
        // is Parcelable, so no runtime check or fallback is needed here.
        result.putParcelableArray("products", this.products)
        return result
      }
  }

  /**
   * Opens the reviews for a space and passes only the SpaceDetails object, under the spaceDetails
   * key.
   */
  data class ToSpaceReviews(
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = R.id.toSpaceReviews

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Passes a single title string under the spaceDetailTitle key, which differs from the spaceTitle
   * key used by the other actions.
   */
  data class ToBookingGuarantee(
    val spaceDetailTitle: String
  ) : NavDirections {
    override val actionId: Int = R.id.toBookingGuarantee

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceDetailTitle", this.spaceDetailTitle)
        return result
      }
  }

  /**
   * Passes only the space title, under the spaceTitle key.
   */
  data class ToHowToParkScreen(
    val spaceTitle: String
  ) : NavDirections {
    override val actionId: Int = R.id.toHowToParkScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        return result
      }
  }

  /**
   * Opens the option selection dialog. The options go in as a Parcelable array, and type goes
   * through the Parcelable-or-Serializable check. As with ToAvailableExtras, equality compares the
   * options array by reference.
   */
  data class SpaceSheetToOptionSelection(
    val options: Array<SelectionOption>,
    val type: SelectOptionDialog.Type
  ) : NavDirections {
    override val actionId: Int = R.id.spaceSheetToOptionSelection

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("options", this.options)
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Uses the same argument layout as ToSpaceReviews. Only the action id differs, so both
   * destinations receive identical Bundles.
   */
  data class ToAccessHours(
    val spaceDetails: SpaceDetails
  ) : NavDirections {
    override val actionId: Int = R.id.toAccessHours

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The argument key is spaceDetails even though the value is a ReportSpaceProblem, so the
   * receiver must read it under that key.
   */
  data class ToReportSpaceProblem(
    val spaceDetails: ReportSpaceProblem
  ) : NavDirections {
    override val actionId: Int = R.id.toReportSpaceProblem

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException(ReportSpaceProblem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory passes its parameters straight to the matching data class. The declared return
   * type NavDirections hides the concrete class, so callers cannot read the fields back without a
   * cast.
   */
  companion object {
    /**
     * Keeps the same false default for hideNoticeBanner as the class constructor.
     */
    fun toInformationSheet(spaceDetails: SpaceDetails, hideNoticeBanner: Boolean = false):
        NavDirections = ToInformationSheet(spaceDetails, hideNoticeBanner)

    fun toCancellationPolicy(
      spaceTitle: String,
      supportsSeasonal: Boolean,
      selectedPolicyType: CancellationPolicyType,
      isAirportSpace: Boolean
    ): NavDirections = ToCancellationPolicy(spaceTitle, supportsSeasonal, selectedPolicyType,
        isAirportSpace)

    fun toAvailableExtras(spaceTitle: String, products: Array<Product>): NavDirections =
        ToAvailableExtras(spaceTitle, products)

    fun toSpaceReviews(spaceDetails: SpaceDetails): NavDirections =
        ToSpaceReviews(spaceDetails)

    fun toBookingGuarantee(spaceDetailTitle: String): NavDirections =
        ToBookingGuarantee(spaceDetailTitle)

    fun toHowToParkScreen(spaceTitle: String): NavDirections = ToHowToParkScreen(spaceTitle)

    fun spaceSheetToOptionSelection(options: Array<SelectionOption>, type: SelectOptionDialog.Type):
        NavDirections = SpaceSheetToOptionSelection(options, type)

    fun toAccessHours(spaceDetails: SpaceDetails): NavDirections = ToAccessHours(spaceDetails)

    fun toReportSpaceProblem(spaceDetails: ReportSpaceProblem): NavDirections =
        ToReportSpaceProblem(spaceDetails)
  }
}
