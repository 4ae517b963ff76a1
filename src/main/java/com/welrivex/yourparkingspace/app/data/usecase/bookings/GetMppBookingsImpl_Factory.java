/*
 * Builds GetMppBookingsImpl for Dagger. The factory stores its BookingApi provider once, and every
 * get() reads that provider and constructs a new GetMppBookingsImpl, so each request made through
 * this factory yields a separate object.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class GetMppBookingsImpl_Factory implements Factory<GetMppBookingsImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public GetMppBookingsImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public GetMppBookingsImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static GetMppBookingsImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new GetMppBookingsImpl_Factory(bookingApiProvider);
  }

  public static GetMppBookingsImpl newInstance(BookingApi bookingApi) {
    return new GetMppBookingsImpl(bookingApi);
  }
}
