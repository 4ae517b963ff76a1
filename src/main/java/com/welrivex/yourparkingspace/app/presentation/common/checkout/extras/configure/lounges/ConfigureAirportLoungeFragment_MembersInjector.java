/*
 * Dagger members injector for ConfigureAirportLoungeFragment. Because something other than Dagger
 * creates the fragment, its viewModelFactory field is filled in afterwards. injectMembers draws
 * from the provider each time and delegates the assignment to the static injectViewModelFactory.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the viewModelFactory field of an existing ConfigureAirportLoungeFragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigureAirportLoungeFragment_MembersInjector implements MembersInjector<ConfigureAirportLoungeFragment> {
  // Resolved on each injectMembers call, so whether fragments share one factory depends on the
  // provider's scope.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConfigureAirportLoungeFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfigureAirportLoungeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConfigureAirportLoungeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfigureAirportLoungeFragment instance) {
    // Must happen before the fragment's first use of viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.ConfigureAirportLoungeFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfigureAirportLoungeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the non-private field named in the annotation above.
    instance.viewModelFactory = viewModelFactory;
  }
}
