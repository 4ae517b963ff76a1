/*
 * Dagger factory that turns a BookingApi provider into GetCancellationReasonsImpl objects. create
 * stores the provider in a new factory, and get() reads it once per call and passes the result to
 * the constructor through newInstance, giving a new use case each time.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class GetCancellationReasonsImpl_Factory implements Factory<GetCancellationReasonsImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public GetCancellationReasonsImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public GetCancellationReasonsImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static GetCancellationReasonsImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new GetCancellationReasonsImpl_Factory(bookingApiProvider);
  }

  public static GetCancellationReasonsImpl newInstance(BookingApi bookingApi) {
    return new GetCancellationReasonsImpl(bookingApi);
  }
}
