/*
 * Sets the fragment's viewModelFactory field from a provider. The constructor or create stores the
 * provider, and each injectMembers call resolves it once and hands the value to the static setter,
 * which writes the field directly.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ExistingVehicleDetailsFragment_MembersInjector implements MembersInjector<ExistingVehicleDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ExistingVehicleDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExistingVehicleDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExistingVehicleDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExistingVehicleDetailsFragment instance) {
    // The provider is queried on every injection, so two fragments get the same factory only if
    // its binding returns a shared instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ExistingVehicleDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write, so the field must be visible from this package, and a null
    // argument is stored unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
