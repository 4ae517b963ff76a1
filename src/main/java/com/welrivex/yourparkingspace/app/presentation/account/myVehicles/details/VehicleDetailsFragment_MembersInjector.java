/*
 * Sets the only injectable field of a VehicleDetailsFragment, its view model factory. On each
 * injectMembers call the injector asks its provider for a factory and writes the result through
 * the static setter. Other code may also call that setter to set the field by hand.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VehicleDetailsFragment_MembersInjector implements MembersInjector<VehicleDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VehicleDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VehicleDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VehicleDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VehicleDetailsFragment instance) {
    // The provider is asked again on every injection, so injecting the same fragment twice
    // replaces the field with whatever the provider returns the second time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details.VehicleDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(VehicleDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the field must stay visible to this package; making it
    // private would break this line.
    instance.viewModelFactory = viewModelFactory;
  }
}
