/*
 * Sets the view model factory field of a CancelBookingFragment. injectMembers takes one factory
 * from the held provider on each call and writes it through the static setter. That setter can
 * also be called on its own to set the field by hand.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CancelBookingFragment_MembersInjector implements MembersInjector<CancelBookingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CancelBookingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Stored unresolved; the provider is first asked for a value only when injectMembers runs.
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

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking.CancelBookingFragment.viewModelFactory")
  public static void injectViewModelFactory(CancelBookingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the fragment's field directly with no null check, so the field has to stay reachable
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
