/*
 * Builds BookingListViewModel instances. get takes a GetBookings from the stored Provider and
 * passes it to newInstance, which calls the view model's constructor, so each get yields a new
 * view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list;

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingListViewModel_Factory implements Factory<BookingListViewModel> {
  private final Provider<GetBookings> getBookingsProvider;

  public BookingListViewModel_Factory(Provider<GetBookings> getBookingsProvider) {
    this.getBookingsProvider = getBookingsProvider;
  }

  @Override
  public BookingListViewModel get() {
    return newInstance(getBookingsProvider.get());
  }

  public static BookingListViewModel_Factory create(Provider<GetBookings> getBookingsProvider) {
    return new BookingListViewModel_Factory(getBookingsProvider);
  }

  // Lets a caller that already holds a GetBookings build the view model without a Provider. No
  // check is made, so a null argument reaches the constructor as is.
  public static BookingListViewModel newInstance(GetBookings getBookings) {
    return new BookingListViewModel(getBookings);
  }
}
