/*
 * Sets the view-model factory field on an ExistingVehicleDetailsFragment that has already been
 * created. It pulls a value from one stored Provider and assigns it straight into the fragment.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existing;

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
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the field being written; the direct assignment needs that field to be
   * visible from this package.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.vehicle.existing.ExistingVehicleDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ExistingVehicleDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
