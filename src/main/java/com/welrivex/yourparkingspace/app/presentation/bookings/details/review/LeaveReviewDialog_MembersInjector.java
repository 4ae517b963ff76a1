/*
 * Sets a LeaveReviewDialog's viewModelFactory from a provider held by the injector. injectMembers
 * fetches a factory from that provider on every call and hands it to the static
 * injectViewModelFactory, which performs the assignment. The dialog therefore has to be injected
 * before it uses the field to obtain its view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.review;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaveReviewDialog_MembersInjector implements MembersInjector<LeaveReviewDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LeaveReviewDialog_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LeaveReviewDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LeaveReviewDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaveReviewDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Because it assigns the dialog's field directly, viewModelFactory must not be made private.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewDialog.viewModelFactory")
  public static void injectViewModelFactory(LeaveReviewDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
