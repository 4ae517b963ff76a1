/*
 * Creates SendPaymentConfirmationToPurchaseImpl objects for Dagger from a BookSpacesApi Provider.
 * get() resolves the API, and newInstance passes it to the constructor.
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
public final class SendPaymentConfirmationToPurchaseImpl_Factory implements Factory<SendPaymentConfirmationToPurchaseImpl> {
  // Held as a Provider rather than a BookSpacesApi, so the API is not resolved until get() is
  // called, after the factory is wired.
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public SendPaymentConfirmationToPurchaseImpl_Factory(
      Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public SendPaymentConfirmationToPurchaseImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static SendPaymentConfirmationToPurchaseImpl_Factory create(
      Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new SendPaymentConfirmationToPurchaseImpl_Factory(bookSpacesApiProvider);
  }

  // Static so callers can build the use case from an existing BookSpacesApi without a factory
  // instance.
  public static SendPaymentConfirmationToPurchaseImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new SendPaymentConfirmationToPurchaseImpl(bookSpacesApi);
  }
}
