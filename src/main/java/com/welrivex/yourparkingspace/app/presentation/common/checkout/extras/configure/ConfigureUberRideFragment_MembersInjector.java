/*
 * Fills a ConfigureUberRideFragment's viewModelFactory field under Dagger's MembersInjector
 * contract. The factory comes from the provider stored at construction. injectMembers resolves it
 * and delegates to the static injectViewModelFactory, which is the only place this class writes
 * the field.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure;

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
public final class ConfigureUberRideFragment_MembersInjector implements MembersInjector<ConfigureUberRideFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConfigureUberRideFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfigureUberRideFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConfigureUberRideFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfigureUberRideFragment instance) {
    // The provider is resolved inside injectMembers rather than in the constructor. Building the
    // injector therefore never touches the factory binding; only injecting a fragment does.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfigureUberRideFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
