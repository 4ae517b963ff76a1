/*
 * Dagger factory for CancelBookingImpl, whose only dependency is a BookingApi. get() reads the
 * provider and builds a new CancelBookingImpl each time. create wraps a provider in a new factory,
 * and newInstance calls the constructor directly.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class CancelBookingImpl_Factory implements Factory<CancelBookingImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public CancelBookingImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public CancelBookingImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static CancelBookingImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new CancelBookingImpl_Factory(bookingApiProvider);
  }

  public static CancelBookingImpl newInstance(BookingApi bookingApi) {
    return new CancelBookingImpl(bookingApi);
  }
}
