/*
 * Fills the two injectable fields of a BookingDetailFragment, the app review requester and the
 * view model factory, from providers stored by this injector. create only wraps the constructor.
 * injectMembers asks each provider for a value and passes it to the matching static setter, with
 * the review requester set first. The setters are public and static, so a single field can be set
 * without building an injector.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BookingDetailFragment_MembersInjector implements MembersInjector<BookingDetailFragment> {
  private final Provider<AppReviewRequester> reviewRequesterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BookingDetailFragment_MembersInjector(
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.reviewRequesterProvider = reviewRequesterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BookingDetailFragment> create(
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BookingDetailFragment_MembersInjector(reviewRequesterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BookingDetailFragment instance) {
    // Each injection queries both providers again. If the review requester provider throws, the
    // factory field is never reached and keeps its previous value.
    injectReviewRequester(instance, reviewRequesterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailFragment.reviewRequester")
  public static void injectReviewRequester(BookingDetailFragment instance,
      AppReviewRequester reviewRequester) {
    // Writes the fragment field directly, so it must remain non-private and in this package; a
    // null requester is stored as given.
    instance.reviewRequester = reviewRequester;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.BookingDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(BookingDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Same direct assignment for the factory field. Together with the setter above, these are the
    // only writes this injector makes to the fragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
