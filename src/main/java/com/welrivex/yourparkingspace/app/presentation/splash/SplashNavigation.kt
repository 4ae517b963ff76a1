/*
 * Builds argument-free navigation directions for each splash outcome, each wrapping one action id
 * from NavActionIds. The fragment picks one per event and hands it to the NavController.
 */
package com.welrivex.yourparkingspace.app.presentation.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.NavActionIds

class SplashNavigation {
    companion object {
        fun authenticatedAction(): NavDirections =
            ActionOnlyNavDirections(NavActionIds.AUTHENTICATED)

        fun notAuthenticatedAction(): NavDirections =
            ActionOnlyNavDirections(NavActionIds.NOT_AUTHENTICATED)

        fun updateRequiredAction(): NavDirections =
            ActionOnlyNavDirections(NavActionIds.UPDATE_REQUIRED)

        fun onboardingAction(): NavDirections =
            ActionOnlyNavDirections(NavActionIds.ONBOARDING_REQUIRED)
    }
}
