/*
 * Dagger component for the onboarding screens, built on a CoreComponent. The builder requires the
 * core component, appPreferences() forwards to it, and each inject call gives the fragment a new
 * view model built on those preferences.
 */
package com.welrivex.yourparkingspace.onboarding.feature.di;

import com.welrivex.yourparkingspace.data.preferences.AppPreferences;
import com.welrivex.yourparkingspace.di.CoreComponent;
import com.welrivex.yourparkingspace.onboarding.feature.location.LocationPermissionFragment;
import com.welrivex.yourparkingspace.onboarding.feature.location.LocationPermissionViewModel;
import com.welrivex.yourparkingspace.onboarding.feature.notifications.NotificationConsentFragment;
import com.welrivex.yourparkingspace.onboarding.feature.notifications.NotificationConsentViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Implements OnboardingComponent on top of a CoreComponent: each injection builds the step's view
 * model on the core component's AppPreferences.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerOnboardingComponent implements OnboardingComponent {
  // The only dependency, and every binding here reads through it.
  private final CoreComponent coreComponent;

  private DaggerOnboardingComponent(CoreComponent coreComponentParam) {
    this.coreComponent = coreComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppPreferences appPreferences() {
    // Asks the core component on every call and throws if it returns null.
    return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
  }

  @Override
  public void inject(LocationPermissionFragment fragment) {
    // Each call builds a new view model, so nothing is shared between injections.
    fragment.viewModel = new LocationPermissionViewModel(appPreferences());
  }

  @Override
  public void inject(NotificationConsentFragment fragment) {
    fragment.viewModel = new NotificationConsentViewModel(appPreferences());
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejects a null core component at once with a NullPointerException.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public OnboardingComponent build() {
      // build() throws IllegalStateException when coreComponent() was never called.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new DaggerOnboardingComponent(coreComponent);
    }
  }
}
