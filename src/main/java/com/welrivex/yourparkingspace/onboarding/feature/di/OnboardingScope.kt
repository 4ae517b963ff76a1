package com.welrivex.yourparkingspace.onboarding.feature.di

import javax.inject.Scope

/**
 * Scope for 'onboarding' components.
 */
@Scope
@Retention(AnnotationRetention.BINARY)
internal annotation class OnboardingScope
