/*
 * Builds a PurchaseSpaceImpl around a BookSpacesApi. The provider is kept at construction and read
 * each time get runs, then passed to newInstance.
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
public final class PurchaseSpaceImpl_Factory implements Factory<PurchaseSpaceImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public PurchaseSpaceImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public PurchaseSpaceImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static PurchaseSpaceImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new PurchaseSpaceImpl_Factory(bookSpacesApiProvider);
  }

  // newInstance is the direct route when a BookSpacesApi is already available.
  public static PurchaseSpaceImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new PurchaseSpaceImpl(bookSpacesApi);
  }
}
