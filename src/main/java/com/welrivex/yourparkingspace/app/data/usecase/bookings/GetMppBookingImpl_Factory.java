/*
 * Dagger factory for GetMppBookingImpl, which has a single BookingApi dependency. Each get() call
 * reads the provider and constructs a new GetMppBookingImpl through newInstance, and newInstance
 * can also be called directly with a BookingApi that is already at hand.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class GetMppBookingImpl_Factory implements Factory<GetMppBookingImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public GetMppBookingImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public GetMppBookingImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static GetMppBookingImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new GetMppBookingImpl_Factory(bookingApiProvider);
  }

  public static GetMppBookingImpl newInstance(BookingApi bookingApi) {
    return new GetMppBookingImpl(bookingApi);
  }
}
