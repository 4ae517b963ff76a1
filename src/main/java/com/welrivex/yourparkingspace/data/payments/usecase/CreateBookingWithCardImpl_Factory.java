/*
 * Creates CreateBookingWithCardImpl objects for Dagger, giving each the BookSpacesApi obtained
 * from a Provider at get() time. create stores the Provider, and newInstance is the only
 * constructor call.
 */
package com.welrivex.yourparkingspace.data.payments.usecase;

import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateBookingWithCardImpl_Factory implements Factory<CreateBookingWithCardImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public CreateBookingWithCardImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public CreateBookingWithCardImpl get() {
    // The API is resolved on each get(), so whether bookings share one BookSpacesApi depends on
    // the Provider's scope, not on this factory.
    return newInstance(bookSpacesApiProvider.get());
  }

  public static CreateBookingWithCardImpl_Factory create(
      Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new CreateBookingWithCardImpl_Factory(bookSpacesApiProvider);
  }

  public static CreateBookingWithCardImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new CreateBookingWithCardImpl(bookSpacesApi);
  }
}
