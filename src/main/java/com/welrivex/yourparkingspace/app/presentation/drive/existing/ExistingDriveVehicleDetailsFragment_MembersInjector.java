/*
 * Fills the viewModelFactory field of an ExistingDriveVehicleDetailsFragment that was created
 * elsewhere, using Dagger member injection. A component calls create once with a provider, then
 * injectMembers on each fragment, which asks that provider for a factory and writes it into the
 * field. The static injectViewModelFactory performs only the write, so a caller that already holds
 * a factory can skip the provider.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.existing;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExistingDriveVehicleDetailsFragment_MembersInjector implements MembersInjector<ExistingDriveVehicleDetailsFragment> {
  // The provider is asked for a factory on every injectMembers call rather than once here, so
  // whether all fragments get one shared factory depends on the provider's scope.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ExistingDriveVehicleDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExistingDriveVehicleDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExistingDriveVehicleDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExistingDriveVehicleDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ExistingDriveVehicleDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
