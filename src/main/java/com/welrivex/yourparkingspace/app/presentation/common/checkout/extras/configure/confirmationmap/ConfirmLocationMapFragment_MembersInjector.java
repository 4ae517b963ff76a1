/*
 * Dagger members injector that writes ConfigureFastTrackFragment's viewModelFactory field into a
 * fragment that already exists. injectMembers asks the provider for a value on each call and
 * passes it to the static injectViewModelFactory, which does the plain field write.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the viewModelFactory field of an existing ConfirmLocationMapFragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmLocationMapFragment_MembersInjector implements MembersInjector<ConfirmLocationMapFragment> {
  // Read only inside injectMembers, not at construction, so the provider's own scoping decides
  // whether fragments share one factory.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConfirmLocationMapFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmLocationMapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConfirmLocationMapFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmLocationMapFragment instance) {
    // Must run before the fragment first reads viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap.ConfirmLocationMapFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfirmLocationMapFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must not be private. The annotation above names the exact
    // field.
    instance.viewModelFactory = viewModelFactory;
  }
}
