/*
 * Each read builds a new OnboardingComponent from the core component of the fragment's context. It
 * needs an attached fragment, because it calls requireContext.
 */
package com.welrivex.yourparkingspace.onboarding.feature.di

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.getCoreComponent

internal val Fragment.onboardingComponent: OnboardingComponent
    get() = DaggerOnboardingComponent.builder()
        .coreComponent(getCoreComponent(requireContext()))
        .build()
