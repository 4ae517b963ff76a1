/*
 * Dagger members injector that sets viewModelFactory on an existing LocationSearchFragment.
 * injectMembers gets a factory from its provider on every call and forwards it to the static
 * injectViewModelFactory, which writes the field directly.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the viewModelFactory field of an existing LocationSearchFragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationSearchFragment_MembersInjector implements MembersInjector<LocationSearchFragment> {
  // Held, not resolved, at construction. Each injection asks it again, and its scoping controls
  // sharing.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LocationSearchFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LocationSearchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LocationSearchFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LocationSearchFragment instance) {
    // Has to run before the fragment first reads viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch.LocationSearchFragment.viewModelFactory")
  public static void injectViewModelFactory(LocationSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so the field cannot be private. The annotation above records which field
    // this is.
    instance.viewModelFactory = viewModelFactory;
  }
}
