/*
 * Builds argument-free navigation directions for the location onboarding step, one for the granted
 * outcome and one for the denied outcome.
 */
package com.welrivex.yourparkingspace.onboarding.feature.location

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.onboarding.R

class LocationNavigation {
    companion object {
        fun grantedAction(): NavDirections = ActionOnlyNavDirections(R.id.actionLocationGranted)
        fun deniedAction(): NavDirections = ActionOnlyNavDirections(R.id.actionLocationDenied)
    }
}
