/*
 * Gives this graph its own entry points to shared actions: each function passes its arguments
 * unchanged to the matching MainDirections function and returns that result. No state is kept, and
 * the private constructor leaves only the companion functions usable.
 */
package com.welrivex.yourparkingspace.app

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSheetInfo
import java.util.Date

class LocationOnboardingGraphDirections private constructor() {
  companion object {
    public fun toSelectParking(
      spaceDetails: SpaceDetails,
      rentalDetails: RentalDetails,
      popDestination: Int,
      entryPoint: CashlessEntryPoint
    ): NavDirections = MainDirections.toSelectParking(spaceDetails, rentalDetails, popDestination,
        entryPoint)

    public fun toSelectOption(options: Array<SelectionOption>, type: SelectOptionDialog.Type): NavDirections =
        MainDirections.toSelectOption(options, type)

    /**
     * The defaults (isBookAgain false, selectedMonthlyPlan MON_SUN) are applied here. Callers that
     * leave them out always forward these values, whatever MainDirections declares.
     */
    public fun toSpaceSheet(
      spaceInfo: SpaceSheetInfo,
      startTime: Date,
      endTime: Date?,
      isBookAgain: Boolean = false,
      selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
    ): NavDirections = MainDirections.toSpaceSheet(spaceInfo, startTime, endTime, isBookAgain,
        selectedMonthlyPlan)

    /**
     * position is forwarded without any check against the size of photos.
     */
    public fun toPhotos(photos: Array<SpaceDetails.Media>, position: Int): NavDirections =
        MainDirections.toPhotos(photos, position)

    public fun toMppCheckout(mppSpaceDetails: MppSpaceDetails): NavDirections =
        MainDirections.toMppCheckout(mppSpaceDetails)

    /**
     * Takes no arguments and simply returns MainDirections' feedback action.
     */
    public fun toShortcutAppFeedback(): NavDirections = MainDirections.toShortcutAppFeedback()
  }
}
