/*
 * Fills ConfirmAndPayExtrasFragment's viewModelFactory with a factory taken from the stored
 * provider. injectMembers reads the provider anew on each call, so injecting the same fragment
 * twice overwrites the field with whatever the provider returns then. The static
 * injectViewModelFactory can also be called directly with a factory the caller already has.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfirmAndPayExtrasFragment_MembersInjector implements MembersInjector<ConfirmAndPayExtrasFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConfirmAndPayExtrasFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmAndPayExtrasFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConfirmAndPayExtrasFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmAndPayExtrasFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight into the fragment's field, which therefore cannot be private; a null factory
   * is stored as is.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfirmAndPayExtrasFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
