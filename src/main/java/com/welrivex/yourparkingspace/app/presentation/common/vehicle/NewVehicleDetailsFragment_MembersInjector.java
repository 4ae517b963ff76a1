/*
 * Sets the view-model factory field on a NewVehicleDetailsFragment that has already been built, by
 * asking a stored Provider for a value and writing it straight into the fragment.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NewVehicleDetailsFragment_MembersInjector implements MembersInjector<NewVehicleDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewVehicleDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewVehicleDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewVehicleDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewVehicleDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field by direct assignment, so the fragment's viewModelFactory must stay visible to
   * this package.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.vehicle.NewVehicleDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(NewVehicleDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
