/*
 * Fills a BookingDetailsFragment's view-model factory and AppReviewRequester fields. The injector
 * keeps one provider per field. injectMembers reads both providers, the factory first, and passes
 * each value to a static setter that assigns the fragment field directly. create only wraps the
 * constructor. Each @InjectedFieldSignature string records the fully qualified field its setter
 * writes.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BookingDetailsFragment_MembersInjector implements MembersInjector<BookingDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppReviewRequester> reviewRequesterProvider;

  public BookingDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.reviewRequesterProvider = reviewRequesterProvider;
  }

  public static MembersInjector<BookingDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider) {
    return new BookingDetailsFragment_MembersInjector(viewModelFactoryProvider, reviewRequesterProvider);
  }

  @Override
  public void injectMembers(BookingDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Both providers are queried afresh on each injection. A null fragment leads to a
    // NullPointerException at the first assignment, after the factory provider has already been
    // called.
    injectReviewRequester(instance, reviewRequesterProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(BookingDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailsFragment.reviewRequester")
  public static void injectReviewRequester(BookingDetailsFragment instance,
      AppReviewRequester reviewRequester) {
    // The field is written without checks, so a null reviewRequester is stored as is and replaces
    // any earlier value. Assigning directly compiles only because the field is not private and
    // shares this package.
    instance.reviewRequester = reviewRequester;
  }
}
