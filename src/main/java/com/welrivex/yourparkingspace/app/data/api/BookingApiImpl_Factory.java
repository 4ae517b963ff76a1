/*
 * Dagger factory that builds a BookingApiImpl from the Retrofit its provider supplies. Each get()
 * call constructs a new BookingApiImpl, and newInstance builds one directly from a Retrofit the
 * caller already holds.
 */
package com.welrivex.yourparkingspace.app.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class BookingApiImpl_Factory implements Factory<BookingApiImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public BookingApiImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingApiImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static BookingApiImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new BookingApiImpl_Factory(retrofitProvider);
  }

  public static BookingApiImpl newInstance(Retrofit retrofit) {
    return new BookingApiImpl(retrofit);
  }
}
