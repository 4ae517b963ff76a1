/*
 * Navigation action factory for the notification-consent screen, whose only destination is the
 * toHome action, returned as argument-less NavDirections.
 */
package com.welrivex.yourparkingspace.onboarding.feature.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.onboarding.R

internal class NotificationConsentFragmentDirections private constructor() {
  companion object {
    public fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.toHome)
  }
}
