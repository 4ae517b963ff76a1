/*
 * Dagger members injector for DriverAccountFragment. injectMembers reads the view-model factory
 * provider and writes the fragment's viewModelFactory field through the static
 * injectViewModelFactory. Because the field is assigned directly, it has to stay non-private.
 */
package com.welrivex.yourparkingspace.app.presentation.account.driver;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DriverAccountFragment_MembersInjector implements MembersInjector<DriverAccountFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DriverAccountFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DriverAccountFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DriverAccountFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DriverAccountFragment instance) {
    // The provider is read on every injection, so a fragment that is injected again receives
    // whatever the provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountFragment.viewModelFactory")
  public static void injectViewModelFactory(DriverAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
