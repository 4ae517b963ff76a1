/*
 * Builds GetBookingsImpl for Dagger. The factory holds a BookingApi provider, reads it on each
 * get() and constructs a new GetBookingsImpl, while newInstance does the same from a BookingApi
 * the caller already has.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class GetBookingsImpl_Factory implements Factory<GetBookingsImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public GetBookingsImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public GetBookingsImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static GetBookingsImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new GetBookingsImpl_Factory(bookingApiProvider);
  }

  public static GetBookingsImpl newInstance(BookingApi bookingApi) {
    return new GetBookingsImpl(bookingApi);
  }
}
