/*
 * Fills the new-vehicle fragment's viewModelFactory field. The provider kept from construction is
 * resolved once per injectMembers call and passed to the static setter, which assigns the field.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle;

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
    // The provider is resolved here rather than in the constructor, so no factory is built until a
    // fragment is actually injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setter can be called without any provider, for example to give a fragment a
   * hand-made factory, and it performs no checks.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(NewVehicleDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
