/*
 * Builds a GetMultiQuoteImpl around a BookSpacesApi. The constructor and create store the
 * provider. get reads it on each call and passes the API to newInstance.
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
public final class GetMultiQuoteImpl_Factory implements Factory<GetMultiQuoteImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public GetMultiQuoteImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public GetMultiQuoteImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static GetMultiQuoteImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new GetMultiQuoteImpl_Factory(bookSpacesApiProvider);
  }

  // newInstance builds the use case from an API object given directly.
  public static GetMultiQuoteImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new GetMultiQuoteImpl(bookSpacesApi);
  }
}
