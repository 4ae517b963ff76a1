/*
 * Gives the notification onboarding navigation graph its navigation actions by passing each call,
 * with the same arguments, straight to MainDirections. Screens in this graph can then reach
 * checkout, option picking, space sheets, photos and feedback without defining their own actions.
 * There is no state and no call order to keep; each function only builds a NavDirections value for
 * a NavController to run.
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

/**
 * The private constructor stops instances from being made, so the functions are reached only
 * through the companion object.
 */
class NotificationOnboardingGraphDirections private constructor() {
    companion object {

        fun toSelectParking(
            spaceDetails: SpaceDetails,
            rentalDetails: RentalDetails,
            popDestination: Int,
            entryPoint: CashlessEntryPoint
        ): NavDirections = MainDirections.toSelectParking(spaceDetails, rentalDetails, popDestination, entryPoint)
        fun toSelectOption(options: Array<SelectionOption>, type: SelectOptionDialog.Type): NavDirections = MainDirections.toSelectOption(options, type)
        /**
         * Callers that leave out the last two arguments get isBookAgain = false and the MON_SUN
         * plan; a null endTime is passed on unchanged.
         */
        fun toSpaceSheet(spaceInfo: SpaceSheetInfo, startTime: Date, endTime: Date?, isBookAgain: Boolean = false, selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN): NavDirections = MainDirections.toSpaceSheet(spaceInfo, startTime, endTime, isBookAgain, selectedMonthlyPlan)
        /**
         * position goes to MainDirections unchecked, so it is not matched against the size of
         * photos here.
         */
        fun toPhotos(photos: Array<SpaceDetails.Media>, position: Int): NavDirections = MainDirections.toPhotos(photos, position)
        fun toMppCheckout(mppSpaceDetails: MppSpaceDetails): NavDirections = MainDirections.toMppCheckout(mppSpaceDetails)
        fun toShortcutAppFeedback(): NavDirections = MainDirections.toShortcutAppFeedback()
    }
}
