/*
 * Dagger factory for the use case class named in this file, built from a BookingApi provider. Each
 * get() call reads the provider and passes the BookingApi to newInstance, which constructs a new
 * instance. create wraps a given provider in a new factory.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class RequestPostRideUberCallbackImpl_Factory implements Factory<RequestPostRideUberCallbackImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public RequestPostRideUberCallbackImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public RequestPostRideUberCallbackImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static RequestPostRideUberCallbackImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new RequestPostRideUberCallbackImpl_Factory(bookingApiProvider);
  }

  public static RequestPostRideUberCallbackImpl newInstance(BookingApi bookingApi) {
    return new RequestPostRideUberCallbackImpl(bookingApi);
  }
}
