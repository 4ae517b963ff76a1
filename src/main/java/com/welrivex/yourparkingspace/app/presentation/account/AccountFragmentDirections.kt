/*
 * Builds the navigation actions that lead out of the account screen. Each companion factory wraps
 * one action id from R in a NavDirections object and passes no arguments.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R

/**
 *  Class that contains all route mapping in AccountFragment path
 */
public class AccountFragmentDirections private constructor() {
  public companion object {
    /**
     * The destination comes only from the action id. Any arguments needed there would have to come
     * from the navigation graph's defaults.
     */
    public fun toMyDetails(): NavDirections = ActionOnlyNavDirections(R.id.toMyDetails)

    public fun toPaymentPreferences(): NavDirections =
        ActionOnlyNavDirections(R.id.toPaymentPreferences)

    public fun toMyNotifications(): NavDirections =
        ActionOnlyNavDirections(R.id.toMyNotifications)

    public fun toMyReferralCodes(): NavDirections =
        ActionOnlyNavDirections(R.id.toMyReferralCodes)

    public fun toHiyaCarFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toHiyaCarFragment)

    public fun toAppFeedback(): NavDirections = ActionOnlyNavDirections(R.id.toAppFeedback)

    public fun toDriveTab(): NavDirections = ActionOnlyNavDirections(R.id.toDriveTab)

    public fun toDebugMenu(): NavDirections = ActionOnlyNavDirections(R.id.toDebugMenu)
  }
}
