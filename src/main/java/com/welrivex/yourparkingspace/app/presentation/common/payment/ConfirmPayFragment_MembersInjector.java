/*
 * Sets three fields on ConfirmPayFragment from Providers held since construction: the view-model
 * factory, the booking helper and the analytics manager. On each call, injectMembers fetches one
 * value per Provider in that fixed order and passes each to its own static setter, which assigns
 * the field directly. The static setters can also be called on their own to set one field without
 * touching the others.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmPayFragment_MembersInjector implements MembersInjector<ConfirmPayFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BookingHelper> bookingHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ConfirmPayFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BookingHelper> bookingHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bookingHelperProvider = bookingHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ConfirmPayFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BookingHelper> bookingHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ConfirmPayFragment_MembersInjector(viewModelFactoryProvider, bookingHelperProvider, analyticsManagerProvider);
  }

  // Each get runs right before its assignment. If one Provider throws, the fields set before it
  // stay set and the later ones remain unassigned.
  @Override
  public void injectMembers(ConfirmPayFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBookingHelper(instance, bookingHelperProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  // The direct write needs the fragment's field to be visible from this package, so it cannot be
  // private.
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.ConfirmPayFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfirmPayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Receives the helper already resolved and assigns it without any null check.
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.ConfirmPayFragment.bookingHelper")
  public static void injectBookingHelper(ConfirmPayFragment instance, BookingHelper bookingHelper) {
    instance.bookingHelper = bookingHelper;
  }

  // Called last by injectMembers, after the factory and the booking helper are in place.
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.ConfirmPayFragment.analyticsManager")
  public static void injectAnalyticsManager(ConfirmPayFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
