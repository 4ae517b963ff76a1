/*
 * Gives the photos screen its outgoing navigation actions, each of which passes its arguments
 * unchanged to the function of the same name in MainDirections. No destinations or argument keys
 * are defined here; those live in MainDirections. The private constructor and companion object
 * mean the class is used only through calls such as PhotosFragmentDirections.toPhotos(photos, 0),
 * never through an instance.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.photos

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSheetInfo
import java.util.Date

class PhotosFragmentDirections private constructor() {
  companion object {
    /**
     * popDestination is an Int passed straight through with no check, so any value the caller
     * gives reaches MainDirections as is.
     */
    fun toSelectParking(
      spaceDetails: SpaceDetails,
      rentalDetails: RentalDetails,
      popDestination: Int,
      entryPoint: CashlessEntryPoint
    ): NavDirections = MainDirections.toSelectParking(
        spaceDetails = spaceDetails,
        rentalDetails = rentalDetails,
        popDestination = popDestination,
        entryPoint = entryPoint
        )

    fun toSelectOption(options: Array<SelectionOption>, type: SelectOptionDialog.Type): NavDirections =
        MainDirections.toSelectOption(options = options, type = type)

    /**
     * When a caller leaves them out, isBookAgain defaults to false and selectedMonthlyPlan
     * defaults to LtPlanType.MON_SUN. Both are always forwarded by name, so MainDirections
     * receives these values even when the caller omits them.
     */
    fun toSpaceSheet(
      spaceInfo: SpaceSheetInfo,
      startTime: Date,
      endTime: Date?,
      isBookAgain: Boolean = false,
      selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
    ): NavDirections = MainDirections.toSpaceSheet(
        spaceInfo = spaceInfo,
        startTime = startTime,
        endTime = endTime,
        isBookAgain = isBookAgain,
        selectedMonthlyPlan = selectedMonthlyPlan
        )

    /**
     * Lets the photos screen open another photos screen with a new array and start index, the same
     * two values PhotosFragmentArgs holds.
     */
    fun toPhotos(photos: Array<SpaceDetails.Media>, position: Int): NavDirections =
        MainDirections.toPhotos(photos = photos, position = position)

    fun toMppCheckout(mppSpaceDetails: MppSpaceDetails): NavDirections =
        MainDirections.toMppCheckout(mppSpaceDetails = mppSpaceDetails)

    /**
     * This action takes no arguments, so it can be called from any state of the photos screen.
     */
    fun toShortcutAppFeedback(): NavDirections = MainDirections.toShortcutAppFeedback()
  }
}
