/*
 * Builds CancelBookingProductImpl for Dagger from a BookingApi provider. Every get() call fetches
 * a BookingApi and passes it to newInstance, which calls the constructor, so anyone holding this
 * factory gets a new object per request.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class CancelBookingProductImpl_Factory implements Factory<CancelBookingProductImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public CancelBookingProductImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public CancelBookingProductImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static CancelBookingProductImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new CancelBookingProductImpl_Factory(bookingApiProvider);
  }

  public static CancelBookingProductImpl newInstance(BookingApi bookingApi) {
    return new CancelBookingProductImpl(bookingApi);
  }
}
