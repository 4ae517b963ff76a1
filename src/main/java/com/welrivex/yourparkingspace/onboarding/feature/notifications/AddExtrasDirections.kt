/*
 * Supplies an argument-free navigation action built from the MenuIds.menuItemGamma action id.
 */
package com.welrivex.yourparkingspace.onboarding.feature.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.MenuIds

class AddExtrasDirections {

    companion object {
        fun actionHome(): NavDirections = ActionOnlyNavDirections(MenuIds.menuItemGamma)
    }
}
