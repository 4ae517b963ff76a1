/*
 * Builds a GetShortTermQuoteImpl around a BookSpacesApi. The provider is held from construction.
 * get reads it on every call, so no API is fetched until a use case is needed.
 */
package com.welrivex.yourparkingspace.data.space.usecase;

import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetShortTermQuoteImpl_Factory implements Factory<GetShortTermQuoteImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public GetShortTermQuoteImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public GetShortTermQuoteImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static GetShortTermQuoteImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new GetShortTermQuoteImpl_Factory(bookSpacesApiProvider);
  }

  // newInstance passes the given BookSpacesApi unchanged to the constructor.
  public static GetShortTermQuoteImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new GetShortTermQuoteImpl(bookSpacesApi);
  }
}
