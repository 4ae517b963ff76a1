/*
 * Fills four fields of an EditBookingFragment: its view model factory, booking helper, analytics
 * manager and review requester. injectMembers resolves each provider at the moment of its own call
 * and passes the value to a matching static setter, which writes the field directly. The setters
 * run in a fixed order. If a provider throws, the fields before it are already set and the rest
 * keep their previous values.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EditBookingFragment_MembersInjector implements MembersInjector<EditBookingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BookingHelper> bookingHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppReviewRequester> reviewRequesterProvider;

  /**
   * Stores the four providers without resolving any, so no dependency is created until
   * injectMembers runs.
   */
  public EditBookingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BookingHelper> bookingHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bookingHelperProvider = bookingHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.reviewRequesterProvider = reviewRequesterProvider;
  }

  public static MembersInjector<EditBookingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BookingHelper> bookingHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    return new EditBookingFragment_MembersInjector(viewModelFactoryProvider, bookingHelperProvider, analyticsManagerProvider, reviewRequesterProvider);
  }

  @Override
  public void injectMembers(EditBookingFragment instance) {
    // Each injectMembers call resolves every provider again, so injecting the same fragment twice
    // overwrites all four fields with whatever the providers return at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBookingHelper(instance, bookingHelperProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectReviewRequester(instance, reviewRequesterProvider.get());
  }

  /**
   * Each static setter can be called on its own with a ready value, for example to place a test
   * double in one field without touching the other three; the annotation names the field it
   * writes.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment.viewModelFactory")
  public static void injectViewModelFactory(EditBookingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment.bookingHelper")
  public static void injectBookingHelper(EditBookingFragment instance,
      BookingHelper bookingHelper) {
    instance.bookingHelper = bookingHelper;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment.analyticsManager")
  public static void injectAnalyticsManager(EditBookingFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.edit.EditBookingFragment.reviewRequester")
  public static void injectReviewRequester(EditBookingFragment instance,
      AppReviewRequester reviewRequester) {
    // The value is assigned as given with no check, so passing null leaves the field null.
    instance.reviewRequester = reviewRequester;
  }
}
