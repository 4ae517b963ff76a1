/*
 * Builds BookingsListViewModel instances for Dagger from four Providers held as fields. get pulls
 * a GetUser, an AppState, a BookingRepository and a GetBookingProducts from those Providers and
 * passes them to newInstance, which calls the view model constructor directly. create is the
 * static way to wrap the Providers. newInstance can also be called on its own with dependencies
 * already in hand.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list;

import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts;
import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingsListViewModel_Factory implements Factory<BookingsListViewModel> {
  private final Provider<GetUser> getUserProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<GetBookingProducts> getBookingProductsProvider;

  public BookingsListViewModel_Factory(Provider<GetUser> getUserProvider,
      Provider<AppState> appStateProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<GetBookingProducts> getBookingProductsProvider) {
    this.getUserProvider = getUserProvider;
    this.appStateProvider = appStateProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.getBookingProductsProvider = getBookingProductsProvider;
  }

  @Override
  public BookingsListViewModel get() {
    // Java evaluates the arguments left to right, so the Providers are queried in constructor
    // order. If one throws, the earlier ones have already been called and no view model is made.
    return newInstance(getUserProvider.get(), appStateProvider.get(), bookingRepositoryProvider.get(), getBookingProductsProvider.get());
  }

  public static BookingsListViewModel_Factory create(Provider<GetUser> getUserProvider,
      Provider<AppState> appStateProvider,
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<GetBookingProducts> getBookingProductsProvider) {
    return new BookingsListViewModel_Factory(getUserProvider, appStateProvider, bookingRepositoryProvider, getBookingProductsProvider);
  }

  public static BookingsListViewModel newInstance(GetUser getUser, AppState appState,
      BookingRepository bookingRepository, GetBookingProducts getBookingProducts) {
    // Uses new on every call, so each get returns a distinct BookingsListViewModel even when the
    // Providers hand back shared dependencies.
    return new BookingsListViewModel(getUser, appState, bookingRepository, getBookingProducts);
  }
}
