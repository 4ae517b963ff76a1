/*
 * Fills the viewModelFactory field of an AddNewVehicleFragment from a Dagger provider. create and
 * the constructor keep only the provider. injectMembers resolves one ViewModelProvider.Factory and
 * passes it to the static injectViewModelFactory, which just assigns the field. Code with a
 * factory already in hand can call that static method directly.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle;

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
    // The provider is queried once per injected fragment, with no caching here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleFragment.viewModelFactory")
  public static void injectViewModelFactory(AddNewVehicleFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
