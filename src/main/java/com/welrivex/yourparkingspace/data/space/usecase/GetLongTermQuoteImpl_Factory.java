/*
 * Builds a GetLongTermQuoteImpl around a BookSpacesApi. The provider is stored at construction and
 * read only when get runs, once per call.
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
public final class GetLongTermQuoteImpl_Factory implements Factory<GetLongTermQuoteImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public GetLongTermQuoteImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public GetLongTermQuoteImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static GetLongTermQuoteImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new GetLongTermQuoteImpl_Factory(bookSpacesApiProvider);
  }

  // newInstance is the direct path for callers that already hold a BookSpacesApi.
  public static GetLongTermQuoteImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new GetLongTermQuoteImpl(bookSpacesApi);
  }
}
