/*
 * Builds the navigation actions that lead away from the space sheet, each pairing an action id
 * from NavActionIds with a Bundle of arguments. Callers use the companion factories, which wrap
 * their parameters in one of the nested data classes and hand them back as NavDirections. The
 * navigation library then reads actionId and arguments from that object. Arguments are packed each
 * time the getter is read, not when the action is created, so the objects hold no shared state.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.park.models.CancellationPolicyType
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblem
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.io.Serializable
import unnamed.NavActionIds

/**
 * The private constructor leaves the outer class as a namespace: only its nested action classes
 * and companion factories are used.
 */
class SpaceSheetDirections private constructor() {
  
  data class ToSpaceReviews(
    val spaceDetails: SpaceDetails,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToSpaceReviews
    
    override val arguments: Bundle
      /**
       * Silences the compiler's warning on the as-casts below; each cast only runs in the branch
       * whose isAssignableFrom check has passed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is made on every read, so changes a caller makes to one returned Bundle are
        // not seen by later reads.
        val result = Bundle()
        // The check looks at the declared class, not the runtime object, so a given SpaceDetails
        // type always takes the same branch. Parcelable wins if both interfaces are present, and
        // Serializable is the fallback. A type with neither makes this getter throw when arguments
        // is read, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          // The key string is the argument's name, and both branches use the same key, so only the
          // storage form differs.
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException("${SpaceDetails::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
  
  data class ToAccessHours(
    val spaceDetails: SpaceDetails,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToAccessHours
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice as in ToSpaceReviews, under the same
        // spaceDetails key.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException("${SpaceDetails::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
  
  data class ToHowToParkScreen(
    val spaceTitle: String,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToHowToParkScreen
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // A String needs no type check, so it goes straight into the Bundle under its argument
        // name.
        result.putString("spaceTitle", this.spaceTitle)
        return result
      }
  }
  
  data class ToInformationSheet(
    val spaceDetails: SpaceDetails,
    val hideNoticeBanner: Boolean,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToInformationSheet
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException("${SpaceDetails::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is put only after the details check above, so it is never added if that check
        // throws.
        result.putBoolean("hideNoticeBanner", this.hideNoticeBanner)
        return result
      }
  }
  
  data class ToReportSpaceProblem(
    val spaceDetails: ReportSpaceProblem,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToReportSpaceProblem
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
          // The property is named spaceDetails but holds a ReportSpaceProblem, and the key follows
          // the property name, so the Bundle stores a ReportSpaceProblem under spaceDetails.
          result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportSpaceProblem::class.java)) {
          result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
        } else {
          throw UnsupportedOperationException("${ReportSpaceProblem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
  
  data class ToBookingGuarantee(
    val spaceDetailTitle: String,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToBookingGuarantee
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("spaceDetailTitle", this.spaceDetailTitle)
        return result
      }
  }
  
  data class ToAvailableExtras(
    val spaceTitle: String,
    val products: kotlin.Array<Product>,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToAvailableExtras
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        // Array arguments skip the Parcelable/Serializable check and go straight through
        // putParcelableArray, so each Product element is stored as a Parcelable entry.
        result.putParcelableArray("products", this.products as Array<Parcelable>)
        return result
      }
  }
  
  data class ToCancellationPolicy(
    val spaceTitle: String,
    val supportsSeasonal: Boolean,
    val selectedPolicyType: CancellationPolicyType,
    val isAirportSpace: Boolean,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToCancellationPolicy
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("spaceTitle", this.spaceTitle)
        result.putBoolean("supportsSeasonal", this.supportsSeasonal)
        // An enum type takes the Serializable branch, since java.lang.Enum implements
        // Serializable; this is why the error text also allows an Enum.
        if (Parcelable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
          result.putParcelable("selectedPolicyType", this.selectedPolicyType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancellationPolicyType::class.java)) {
          result.putSerializable("selectedPolicyType", this.selectedPolicyType as Serializable)
        } else {
          throw UnsupportedOperationException("${CancellationPolicyType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // The two Boolean flags sit on either side of the policy type, so isAirportSpace is only
        // added if the policy type check did not throw.
        result.putBoolean("isAirportSpace", this.isAirportSpace)
        return result
      }
  }
  
  data class SpaceSheetToOptionSelection(
    val options: kotlin.Array<SelectionOption>,
    val type: SelectOptionDialog.Type,
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionToOptionSelection
    
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The options array is stored the same way as products in ToAvailableExtras, with each
        // SelectionOption treated as a Parcelable element.
        result.putParcelableArray("options", this.options as Array<Parcelable>)
        // The dialog type gets the usual single-object check, so an enum Type ends up under the
        // type key through putSerializable.
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException("${SelectOptionDialog.Type::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
  
  companion object {
    /**
     * Each factory returns the NavDirections interface rather than the nested class, so callers
     * only see actionId and arguments.
     */
    fun toSpaceReviews(spaceDetails: SpaceDetails): NavDirections = ToSpaceReviews(spaceDetails)
    
    fun toAccessHours(spaceDetails: SpaceDetails): NavDirections = ToAccessHours(spaceDetails)
    
    fun toHowToParkScreen(spaceTitle: String): NavDirections = ToHowToParkScreen(spaceTitle)
    
    /**
     * hideNoticeBanner defaults to false, so toInformationSheet(details) puts hideNoticeBanner =
     * false into the Bundle next to the details.
     */
    fun toInformationSheet(spaceDetails: SpaceDetails, hideNoticeBanner: Boolean = false):
        NavDirections = ToInformationSheet(spaceDetails, hideNoticeBanner)
    
    fun toReportSpaceProblem(spaceDetails: ReportSpaceProblem): NavDirections =
        ToReportSpaceProblem(spaceDetails)
    
    fun toBookingGuarantee(spaceDetailTitle: String): NavDirections =
        ToBookingGuarantee(spaceDetailTitle)
    
    fun toAvailableExtras(spaceTitle: String, products: kotlin.Array<Product>): NavDirections =
        ToAvailableExtras(spaceTitle, products)
    
    /**
     * None of the four parameters has a default, so every Bundle from this action carries
     * spaceTitle, supportsSeasonal, selectedPolicyType and isAirportSpace.
     */
    fun toCancellationPolicy(
      spaceTitle: String,
      supportsSeasonal: Boolean,
      selectedPolicyType: CancellationPolicyType,
      isAirportSpace: Boolean,
    ): NavDirections = ToCancellationPolicy(spaceTitle, supportsSeasonal, selectedPolicyType,
        isAirportSpace)
    
    /**
     * The factory name drops the SpaceSheet prefix of the class it builds; the action id used is
     * actionToOptionSelection either way.
     */
    fun toOptionSelection(options: kotlin.Array<SelectionOption>, type: SelectOptionDialog.Type):
        NavDirections = SpaceSheetToOptionSelection(options, type)
  }
}
