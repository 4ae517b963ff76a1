/*
 * Injects a ChargePointFragment's viewModelFactory field for Dagger. The injector holds the one
 * Provider passed to create. injectMembers asks it for a ViewModelProvider.Factory and hands it to
 * the static injectViewModelFactory, which other code can also call to set the field without a
 * Provider.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.point;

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
public final class ChargePointFragment_MembersInjector implements MembersInjector<ChargePointFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChargePointFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChargePointFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChargePointFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChargePointFragment instance) {
    // The Provider is queried here, at injection time, rather than when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.charge.point.ChargePointFragment.viewModelFactory")
  public static void injectViewModelFactory(ChargePointFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any earlier value without checking for null.
    instance.viewModelFactory = viewModelFactory;
  }
}
