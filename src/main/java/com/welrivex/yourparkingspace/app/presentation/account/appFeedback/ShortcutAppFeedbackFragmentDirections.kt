/*
 * Supplies navigation directions for the feedback screen opened from a shortcut. Each function
 * forwards its arguments unchanged to the matching MainDirections function and returns that
 * result. The private constructor leaves the companion functions as the only entry points, so
 * every route from here, including one back to this feedback screen, goes through the main graph's
 * actions.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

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

class ShortcutAppFeedbackFragmentDirections private constructor() {
    companion object {
        /**
         * popDestination is a destination id handed on untouched, and MainDirections decides how
         * it is used.
         */
        fun toSelectParking(
            spaceDetails: SpaceDetails,
            rentalDetails: RentalDetails,
            popDestination: Int,
            entryPoint: CashlessEntryPoint
        ): NavDirections = MainDirections.toSelectParking(spaceDetails, rentalDetails, popDestination, entryPoint)
        
        fun toSelectOption(options: Array<SelectionOption>, type: SelectOptionDialog.Type): NavDirections =
            MainDirections.toSelectOption(options, type)
        
        /**
         * When the caller omits them, isBookAgain is false and the monthly plan is MON_SUN.
         */
        fun toSpaceSheet(
            spaceInfo: SpaceSheetInfo,
            startTime: Date,
            endTime: Date?,
            isBookAgain: Boolean = false,
            selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
        ): NavDirections = MainDirections.toSpaceSheet(
            spaceInfo, startTime, endTime, isBookAgain, selectedMonthlyPlan
        )
        
        /**
         * position is forwarded without any check against the size of photos.
         */
        fun toPhotos(photos: Array<SpaceDetails.Media>, position: Int): NavDirections =
            MainDirections.toPhotos(photos, position)
        
        fun toMppCheckout(mppSpaceDetails: MppSpaceDetails): NavDirections =
            MainDirections.toMppCheckout(mppSpaceDetails)
        
        fun toShortcutAppFeedback(): NavDirections = MainDirections.toShortcutAppFeedback()
    }
}
