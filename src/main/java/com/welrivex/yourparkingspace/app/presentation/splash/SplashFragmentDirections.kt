/*
 * Supplies the navigation actions that leave the splash destination, as factory functions on a
 * companion object. Four destinations are reached with argument-free actions built from their
 * resource ids. The remaining functions pass their arguments straight to the matching
 * MainDirections factory, so those routes and their argument handling are shared with that class.
 * Callers hand the returned NavDirections to a NavController.
 */
package com.welrivex.yourparkingspace.app.presentation.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.R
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
 * The private constructor leaves the companion as the only way to use this class.
 */
class SplashFragmentDirections private constructor() {
    companion object {
        /**
         * Each of these four wraps only an action id, so the destination receives no arguments.
         */
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.toHome)
        fun toLocationOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.toLocationOnboarding)
        fun toNotificationOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.toNotificationOnboarding)
        fun toForceUpdate(): NavDirections = ActionOnlyNavDirections(R.id.toForceUpdate)

        /**
         * popDestination is an Int forwarded unchanged along with the entry point, and this
         * function adds no checks of its own.
         */
        fun toSelectParking(
            spaceDetails: SpaceDetails,
            rentalDetails: RentalDetails,
            popDestination: Int,
            entryPoint: CashlessEntryPoint
        ): NavDirections = MainDirections.toSelectParking(spaceDetails, rentalDetails, popDestination, entryPoint)

        fun toSelectOption(
            options: Array<SelectionOption>,
            type: SelectOptionDialog.Type
        ): NavDirections = MainDirections.toSelectOption(options, type)

        /**
         * Callers may omit the last two arguments; for example, toSpaceSheet(info, start, null)
         * forwards isBookAgain as false and the MON_SUN plan.
         */
        fun toSpaceSheet(
            spaceInfo: SpaceSheetInfo,
            startTime: Date,
            endTime: Date?,
            isBookAgain: Boolean = false,
            selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
        ): NavDirections = MainDirections.toSpaceSheet(spaceInfo, startTime, endTime, isBookAgain, selectedMonthlyPlan)

        fun toPhotos(
            photos: Array<SpaceDetails.Media>,
            position: Int
        ): NavDirections = MainDirections.toPhotos(photos, position)

        fun toMppCheckout(
            mppSpaceDetails: MppSpaceDetails
        ): NavDirections = MainDirections.toMppCheckout(mppSpaceDetails)

        fun toShortcutAppFeedback(): NavDirections = MainDirections.toShortcutAppFeedback()
    }
}
