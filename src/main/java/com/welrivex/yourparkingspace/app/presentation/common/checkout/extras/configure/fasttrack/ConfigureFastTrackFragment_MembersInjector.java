/*
 * Dagger members injector for ConfigureFastTrackFragment. Because the fragment is created outside
 * Dagger, its viewModelFactory field is filled afterwards. injectMembers takes a value from the
 * provider and hands it to injectViewModelFactory, which assigns the field.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.fasttrack;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the viewModelFactory field of an existing ConfigureFastTrackFragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigureFastTrackFragment_MembersInjector implements MembersInjector<ConfigureFastTrackFragment> {
  // The provider is consulted on every injectMembers call, so its scoping decides whether
  // instances share a factory.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConfigureFastTrackFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfigureFastTrackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConfigureFastTrackFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfigureFastTrackFragment instance) {
    // Call this before the fragment uses viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.fasttrack.ConfigureFastTrackFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfigureFastTrackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment to a non-private field, matching the field named in the annotation above.
    instance.viewModelFactory = viewModelFactory;
  }
}
