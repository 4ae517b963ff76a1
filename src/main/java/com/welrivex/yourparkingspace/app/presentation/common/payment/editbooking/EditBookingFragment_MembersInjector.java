/*
 * Fills three fields of an EditBookingFragment from Dagger providers: its
 * ViewModelProvider.Factory, a BookingHelper and an AppReviewRequester. injectMembers fetches one
 * value per provider and passes each to a static setter that writes the field directly, so those
 * fields must be reachable from this package. The setters can also be called alone with values
 * obtained elsewhere.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper;
import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EditBookingFragment_MembersInjector implements MembersInjector<EditBookingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BookingHelper> bookingHelperProvider;

  private final Provider<AppReviewRequester> reviewRequesterProvider;

  /**
   * The constructor only keeps the three providers; none of them is queried until injectMembers
   * runs.
   */
  public EditBookingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BookingHelper> bookingHelperProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bookingHelperProvider = bookingHelperProvider;
    this.reviewRequesterProvider = reviewRequesterProvider;
  }

  public static MembersInjector<EditBookingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BookingHelper> bookingHelperProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    return new EditBookingFragment_MembersInjector(viewModelFactoryProvider, bookingHelperProvider, reviewRequesterProvider);
  }

  @Override
  public void injectMembers(EditBookingFragment instance) {
    // Fields are set in a fixed order: view model factory, then booking helper, then review
    // requester. Each provider is asked anew on every injection, and if one throws, the fields
    // after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBookingHelper(instance, bookingHelperProvider.get());
    injectReviewRequester(instance, reviewRequesterProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking.EditBookingFragment.bookingHelper")
  public static void injectBookingHelper(EditBookingFragment instance,
      BookingHelper bookingHelper) {
    // The value is stored as given with no null check, so passing null leaves the fragment without
    // a helper.
    instance.bookingHelper = bookingHelper;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking.EditBookingFragment.reviewRequester")
  public static void injectReviewRequester(EditBookingFragment instance,
      AppReviewRequester reviewRequester) {
    instance.reviewRequester = reviewRequester;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking.EditBookingFragment.viewModelFactory")
  public static void injectViewModelFactory(EditBookingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
