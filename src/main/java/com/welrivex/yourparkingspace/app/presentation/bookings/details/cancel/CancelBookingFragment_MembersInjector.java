/*
 * Assigns the ViewModelProvider.Factory field of a CancelBookingFragment from a provider held by
 * this injector. injectMembers resolves that provider once per call and hands the result to the
 * static setter, which can also be called directly with a ready factory.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CancelBookingFragment_MembersInjector implements MembersInjector<CancelBookingFragment> {
  /**
   * Resolved afresh on every injectMembers call, so two fragments share a factory only if the
   * provider returns the same instance each time.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CancelBookingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CancelBookingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CancelBookingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CancelBookingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel.CancelBookingFragment.viewModelFactory")
  public static void injectViewModelFactory(CancelBookingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
