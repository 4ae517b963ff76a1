/*
 * Fills the two injected fields of a BookingConfirmationFragment. The constructor stores one
 * provider per field, and injectMembers pulls one value from each provider and writes it through
 * the static inject methods. The fields are set directly rather than through a constructor, so the
 * fragment must go through injectMembers before it reads reviewRequester or viewModelFactory.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingConfirmationFragment_MembersInjector implements MembersInjector<BookingConfirmationFragment> {
  private final Provider<AppReviewRequester> reviewRequesterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BookingConfirmationFragment_MembersInjector(
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.reviewRequesterProvider = reviewRequesterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(BookingConfirmationFragment instance) {
    // Each provider is asked for a value on every injectMembers call, the review requester first
    // and then the view model factory.
    injectReviewRequester(instance, reviewRequesterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<BookingConfirmationFragment> create(
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BookingConfirmationFragment_MembersInjector(reviewRequesterProvider, viewModelFactoryProvider);
  }

  // Writes straight to the fragment's field, so that field must be visible from this package; the
  // annotation names the field this method targets.
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment.reviewRequester")
  public static void injectReviewRequester(BookingConfirmationFragment instance,
      AppReviewRequester reviewRequester) {
    instance.reviewRequester = reviewRequester;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment.viewModelFactory")
  public static void injectViewModelFactory(BookingConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
