/*
 * Fills BookingConfirmationFragment's two injected fields from providers held since construction.
 * injectMembers() takes one value from each provider per call and hands it to a static setter that
 * assigns the field directly. The order here is review requester first, then view-model factory,
 * the reverse of the select-parking injector.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success;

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
  // Both providers are called again on every injectMembers() call; whether the fragment then
  // shares objects with other screens depends on each provider's scoping.
  private final Provider<AppReviewRequester> reviewRequesterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BookingConfirmationFragment_MembersInjector(
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.reviewRequesterProvider = reviewRequesterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BookingConfirmationFragment> create(
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BookingConfirmationFragment_MembersInjector(reviewRequesterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BookingConfirmationFragment instance) {
    // If the review requester provider throws, injectViewModelFactory is never reached and
    // viewModelFactory keeps its previous value.
    injectReviewRequester(instance, reviewRequesterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static so that the field can also be set without an injector instance; the annotation records
  // which field this setter fills.
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationFragment.reviewRequester")
  public static void injectReviewRequester(BookingConfirmationFragment instance,
      AppReviewRequester reviewRequester) {
    instance.reviewRequester = reviewRequester;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationFragment.viewModelFactory")
  public static void injectViewModelFactory(BookingConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment with no check, so a null argument replaces any value already there.
    instance.viewModelFactory = viewModelFactory;
  }
}
