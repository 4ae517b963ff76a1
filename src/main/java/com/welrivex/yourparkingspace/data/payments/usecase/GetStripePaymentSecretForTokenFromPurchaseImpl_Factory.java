/*
 * Creates GetStripePaymentSecretForTokenFromPurchaseImpl objects for Dagger with a BookSpacesApi
 * from a Provider. It follows the same shape as the other payment use-case factories in this
 * package, which take the same single dependency.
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
public final class GetStripePaymentSecretForTokenFromPurchaseImpl_Factory implements Factory<GetStripePaymentSecretForTokenFromPurchaseImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public GetStripePaymentSecretForTokenFromPurchaseImpl_Factory(
      Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public GetStripePaymentSecretForTokenFromPurchaseImpl get() {
    // Nothing is cached: each get() resolves the Provider and returns a new use-case object.
    return newInstance(bookSpacesApiProvider.get());
  }

  public static GetStripePaymentSecretForTokenFromPurchaseImpl_Factory create(
      Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new GetStripePaymentSecretForTokenFromPurchaseImpl_Factory(bookSpacesApiProvider);
  }

  // Callers that already hold a BookSpacesApi can build the use case here directly, without a
  // Provider.
  public static GetStripePaymentSecretForTokenFromPurchaseImpl newInstance(
      BookSpacesApi bookSpacesApi) {
    return new GetStripePaymentSecretForTokenFromPurchaseImpl(bookSpacesApi);
  }
}
