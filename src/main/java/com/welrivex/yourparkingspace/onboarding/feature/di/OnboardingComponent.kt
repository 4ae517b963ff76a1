/*
 * Dagger component that depends on CoreComponent and is scoped with OnboardingScope. It gives
 * callers AppPreferences and injects the location-permission and notification-consent fragments.
 */
package com.welrivex.yourparkingspace.onboarding.feature.di

import com.welrivex.yourparkingspace.data.preferences.AppPreferences
import com.welrivex.yourparkingspace.di.CoreComponent
import com.welrivex.yourparkingspace.onboarding.feature.location.LocationPermissionFragment
import com.welrivex.yourparkingspace.onboarding.feature.notifications.NotificationConsentFragment

@OnboardingScope
@dagger.Component(
    dependencies = [CoreComponent::class]
)
interface OnboardingComponent {

    fun appPreferences(): AppPreferences

    fun inject(fragment: LocationPermissionFragment)
    fun inject(fragment: NotificationConsentFragment)
}
