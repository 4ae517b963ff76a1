/*
 * Sets the view-model factory field on an AddNewVehicleFragment that already exists. It takes a
 * value from one stored Provider and writes it directly into the fragment's field.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.add;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddNewVehicleFragment_MembersInjector implements MembersInjector<AddNewVehicleFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddNewVehicleFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddNewVehicleFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddNewVehicleFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddNewVehicleFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only while viewModelFactory on the fragment is not
   * private.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.vehicle.add.AddNewVehicleFragment.viewModelFactory")
  public static void injectViewModelFactory(AddNewVehicleFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
