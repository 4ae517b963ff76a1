/*
 * Navigation action factories for the location-permission screen. Each returns argument-less
 * NavDirections, for either the toNotificationConsent action id or the toHome action id.
 */
package com.welrivex.yourparkingspace.onboarding.feature.location

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.onboarding.R

internal class LocationPermissionFragmentDirections private constructor() {
  companion object {
    public fun toNotificationConsent(): NavDirections = ActionOnlyNavDirections(
            R.id.toNotificationConsent)

    public fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.toHome)
  }
}
